/*
 * Tests ServiceUtil.beanIntrospect with small nested classes. The returned list starts with the
 * class itself, followed by the bean classes reached through its properties, each listed once,
 * with array properties counted by their element type. String and Date arrays give an empty list.
 * The second test expects an exception whose message ends with the reason a class is not a bean.
 */
package oracle.wsdl.toolkit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class ServiceUtilTest {
    /**
     * Address and Customer refer to each other, and the expected list still names each only once.
     */
    public static class Address {
        private String m_city;
        private Customer m_owner;
        public Customer getOwner() { return m_owner; }
        public void setOwner(Customer owner) { m_owner = owner; }
        public String getCity() { return m_city; }
        public void setCity(String city) { m_city = city; }
    }

    public static class Customer {
        private Address m_address;
        public Address getAddress() { return m_address; }
        public void setAddress(Address address) { m_address = address; }
    }

    /**
     * The getters only supply property types; kids is a two-dimensional array of Node itself,
     * which yields Node alone.
     */
    public static class Node {
        public Node[][] getKids() { return null; }
        public void setKids(Node[][] kids) { }
    }

    /**
     * Both properties lead to Node, one as a scalar and one as an array, and Node is expected only
     * once.
     */
    public static class Pair {
        public Node getOne() { return null; }
        public void setOne(Node one) { }
        public Node[] getMany() { return null; }
        public void setMany(Node[] many) { }
    }

    public static class NoDefaultConstructor {
        public NoDefaultConstructor(String name) { }
        public String getName() { return null; }
        public void setName(String name) { }
    }

    public static class ReadOnly {
        public String getName() { return null; }
    }

    /**
     * HoldsReadOnly has its own read/write property, so it is refused because of the ReadOnly
     * class it holds, with ReadOnly's reason.
     */
    public static class HoldsReadOnly {
        public ReadOnly getOther() { return null; }
        public void setOther(ReadOnly other) { }
    }

    @Test
    public void beanIntrospectListsTheBeanAndTheBeansItHolds() throws Exception {
        ServiceUtil util = new ServiceUtil(Customer.class);
        assertEquals(Arrays.asList(new Object[] {Customer.class, Address.class}),
                     util.beanIntrospect(Customer.class));
        assertEquals(Arrays.asList(new Object[] {Node.class}), util.beanIntrospect(Node.class));
        assertEquals(Arrays.asList(new Object[] {Pair.class, Node.class}),
                     util.beanIntrospect(Pair.class));
        assertTrue(util.beanIntrospect(String.class).isEmpty());
        assertTrue(util.beanIntrospect(java.util.Date[].class).isEmpty());
    }

    @Test
    public void classesThatAreNoBeansAreRefused() throws Exception {
        Class[] classes = {NoDefaultConstructor.class, ReadOnly.class, HoldsReadOnly.class};
        String[] reasons = {"must have a default constructor",
                            "must have at least one read/write property",
                            "must have at least one read/write property"};
        for (int i = 0; i < classes.length; i++) {
            try {
                new ServiceUtil(classes[i]).beanIntrospect(classes[i]);
                fail(classes[i] + " was accepted");
            } catch (Exception e) {
                // Only the end of the message is checked, so whatever comes before the reason is
                // not tested.
                assertTrue(e.getMessage(), e.getMessage().endsWith(reasons[i]));
            }
        }
    }
}
