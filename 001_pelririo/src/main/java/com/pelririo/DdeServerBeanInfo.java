/*
 * Gives JavaBeans introspection metadata for the DDE server class: one property, two event sets
 * and six methods. Class objects are resolved by name on first use and cached in static fields
 * shared by all three getters. Each getter catches any Exception and returns null, which
 * SimpleBeanInfo treats as no explicit information.
 */
package com.pelririo;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class DdeServerBeanInfo extends SimpleBeanInfo {

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor apropertydescriptor[] = new PropertyDescriptor[1];
            // PropertyDescriptor(String, Class) looks up getter and setter by naming convention,
            // and a failed lookup throws IntrospectionException, which makes this return null.
            apropertydescriptor[0] = new PropertyDescriptor(decipher(""), ((serverClass == null) ? (serverClass = classForName(decipher(""))) : serverClass));
            return apropertydescriptor;
        }
        catch(Exception exception) {
            return null;
        }
    }

    public EventSetDescriptor[] getEventSetDescriptor() {
        try {
            EventSetDescriptor aeventsetdescriptor[] = new EventSetDescriptor[2];
            // Six listener method names for the first event set; the second set lists seven.
            String conMethodNames[] = {
                decipher(""), decipher(""), decipher(""), decipher(""), decipher(""), decipher("")
            };
            // This constructor also looks up the named add and remove methods on the source class,
            // so a missing one ends in the null return.
            aeventsetdescriptor[0] = new EventSetDescriptor(((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))), decipher(""), ((connectionListenerClass == null) ? (connectionListenerClass = classForName(decipher(""))) : connectionListenerClass), conMethodNames, decipher(""), decipher(""));
            String transMethodNames[] = {
                decipher(""), decipher(""), decipher(""), decipher(""), decipher(""), decipher(""), decipher("")
            };
            aeventsetdescriptor[1] = new EventSetDescriptor(((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))), decipher(""), ((transactionListenerClass == null) ? (transactionListenerClass = classForName(decipher(""))) : transactionListenerClass), transMethodNames, decipher(""), decipher(""));
            return aeventsetdescriptor;
        }
        catch(Exception exception) {
            return null;
        }
    }

    public MethodDescriptor[] getMethodDescriptors() {
        // Advanced once per descriptor, so each MethodDescriptor pairs with the Method at the same
        // position in amethod.
        int i = 0;
        try {
            // Three signatures: none, one int and two Strings, matching the three
            // ParameterDescriptor arrays of lengths 0, 1 and 2.
            Class aclass[] = new Class[0];
            Class aclass1[] = new Class[1];
            aclass1[0] = Integer.TYPE;
            Class aclass2[] = new Class[2];
            aclass2[0] = ((stringClass != null) ? stringClass : (stringClass = classForName(decipher(""))));
            // Reads the value cached by the line above, so the class is resolved only once.
            aclass2[1] = ((stringClass != null) ? stringClass : (stringClass = classForName(decipher(""))));
            ParameterDescriptor aparameterdescriptor[] = new ParameterDescriptor[0];
            ParameterDescriptor aparameterdescriptor1[] = new ParameterDescriptor[1];
            aparameterdescriptor1[0] = new ParameterDescriptor();
            ParameterDescriptor aparameterdescriptor2[] = new ParameterDescriptor[2];
            aparameterdescriptor2[0] = new ParameterDescriptor();
            aparameterdescriptor2[1] = new ParameterDescriptor();
            // getMethod finds only public methods, and NoSuchMethodException is caught below,
            // making the whole call return null.
            Method amethod[] = {
                ((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))).getMethod(decipher(""), aclass), ((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))).getMethod(decipher(""), aclass1), ((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))).getMethod(decipher(""), aclass), ((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))).getMethod(decipher(""), aclass1), ((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))).getMethod(decipher(""), aclass), ((serverClass != null) ? serverClass : (serverClass = classForName(decipher("")))).getMethod(decipher(""), aclass2)
            };
            // Positions 0, 2 and 4 take no arguments, 1 and 3 take one int, and 5 takes two
            // Strings, matching the lookups above.
            MethodDescriptor amethoddescriptor[] = {
                new MethodDescriptor(amethod[i++], aparameterdescriptor), new MethodDescriptor(amethod[i++], aparameterdescriptor1), new MethodDescriptor(amethod[i++], aparameterdescriptor), new MethodDescriptor(amethod[i++], aparameterdescriptor1), new MethodDescriptor(amethod[i++], aparameterdescriptor), new MethodDescriptor(amethod[i++], aparameterdescriptor2)
            };
            return amethoddescriptor;
        }
        catch(Exception exception) {
            return null;
        }
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            // NoClassDefFoundError is an Error, not an Exception, so the getters' catch blocks do
            // not stop it and it reaches their callers.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    
    /**
     * Lazily filled caches, reused across every getter call.
     */
    static Class serverClass;
    static Class connectionListenerClass;
    static Class transactionListenerClass;
    static Class stringClass;

    /////////////////////////////////////////////////////////////////////////////
    ////                                                                     ////
    ////                           -  deciphering  -                         ////
    ////                                                                     ////
    /////////////////////////////////////////////////////////////////////////////

    private static String decipher(String str) {
        char[] chars = str.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            // Same position-cycled XOR as in DdeServer but with its own table from fill, so index
            // 6 uses fill(1), which is 113.
            chars[i] = (char)(chars[i] ^ (int)fill(i % 5));
        }
        return new String(chars);
    }

    private static int fill(int i) {
        // Only indices 0 to 3 are listed; 4, the last value i % 5 can take, falls to the default
        // 64.
        switch(i) {
            case 0: return 37;
            case 1: return 115;
            case 2: return 113;
            case 3: return 9;
            default: return 64;
        }
    }
}
