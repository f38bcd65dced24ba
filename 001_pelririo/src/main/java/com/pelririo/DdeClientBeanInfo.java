/*
 * Supplies JavaBeans introspection data for a DDE client class. It reports no properties, builds
 * one event set descriptor and describes eleven public methods of a class loaded by name. Class
 * objects resolved through classForName are cached in static fields so later calls reuse them.
 * Every class, method and listener name is produced at call time through decode. An exception
 * during lookup makes the affected getter return null.
 */
package com.pelririo;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class DdeClientBeanInfo extends SimpleBeanInfo
{

    /**
     * Returning an empty array rather than null tells the introspector the bean has no properties,
     * instead of letting it derive them by reflection.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            return new PropertyDescriptor[0];
        }
        catch(Exception exception)
        {
            return null;
        }
    }

    public EventSetDescriptor[] getEventSetDescriptor()
    {
        try
        {
            EventSetDescriptor descriptors[] = new EventSetDescriptor[1];
            // EventSetDescriptor resolves each of these four names against the listener class and
            // throws if one is missing. That lands in the catch, and the method returns null.
            String listenerMethodNames[] = {
                decode(""), decode(""), decode(""), decode("")
            };
            // These are lazy caches: the source and listener classes are loaded only while their
            // static fields are still null, and the result is stored for later calls.
            descriptors[0] = new EventSetDescriptor(ddeServerClass == null
                    ? (ddeServerClass = classForName(decode(""))) : ddeServerClass,
                    decode(""),
                    listenerClass == null
                    ? (listenerClass = classForName(decode(""))) : listenerClass,
                    listenerMethodNames, decode(""), decode(""));
            return descriptors;
        }
        catch(Exception exception)
        {
            return null;
        }
    }

    public MethodDescriptor[] getMethodDescriptors()
    {
        int compilerHack = DdeUtil.a;
        try
        {
            Class stringType = stringClass;
            // Loading is skipped when compilerHack is non-zero, leaving stringType as whatever the
            // cache held.
            if(compilerHack == 0 && stringType == null)
            {
                stringType = classForName(decode(""));
                stringClass = stringType;
            }
            byte byteSample[] = new byte[1];
            // These are the signatures passed to getMethod, and each must match a public method
            // exactly. Primitive int and boolean parameters are given as Integer.TYPE and
            // Boolean.TYPE.
            Class noArgs[] = new Class[0];
            Class intArg[] = {Integer.TYPE};
            Class twoStrings[] = {stringType, stringType};
            Class twoStringsInt[] = {stringType, stringType, Integer.TYPE};
            Class twoStringsTwoInts[] = {stringType, stringType, Integer.TYPE, Integer.TYPE};
            Class byteArrayType = byteArrayClass;
            if(compilerHack == 0 && byteArrayType == null)
            {
                byteArrayType = classForName(decode(""));
                byteArrayClass = byteArrayType;
            }
            Class stringBytesTwoInts[] = {stringType, byteArrayType, Integer.TYPE, Integer.TYPE};
            Class stringInt[] = {stringType, Integer.TYPE};
            Class stringTwoInts[] = {stringType, Integer.TYPE, Integer.TYPE};
            Class stringIntBooleanInt[] = {stringType, Integer.TYPE, Boolean.TYPE, Integer.TYPE};
            // These arrays carry no names and only match each signature's arity, from zero to four
            // parameters.
            ParameterDescriptor noParams[] = new ParameterDescriptor[0];
            ParameterDescriptor oneParam[] = {new ParameterDescriptor()};
            ParameterDescriptor twoParams[] = {new ParameterDescriptor(), new ParameterDescriptor()};
            ParameterDescriptor threeParams[] = {new ParameterDescriptor(), new ParameterDescriptor(),
                    new ParameterDescriptor()};
            ParameterDescriptor fourParams[] = {new ParameterDescriptor(), new ParameterDescriptor(),
                    new ParameterDescriptor(), new ParameterDescriptor()};
            Class clientType = ddeClientClass;
            if(compilerHack == 0 && clientType == null)
            {
                clientType = classForName(decode(""));
                ddeClientClass = clientType;
            }
            // getMethod throws NoSuchMethodException for an unknown name and signature pair, which
            // makes the whole getter return null. method7, method9 and method10 share
            // stringTwoInts, so only their names tell them apart.
            Method method = clientType.getMethod(decode(""), twoStrings);
            Method method1 = clientType.getMethod(decode(""), twoStringsInt);
            Method method2 = clientType.getMethod(decode(""), twoStringsTwoInts);
            Method method3 = clientType.getMethod(decode(""), noArgs);
            Method method4 = clientType.getMethod(decode(""), intArg);
            Method method5 = clientType.getMethod(decode(""), stringBytesTwoInts);
            Method method6 = clientType.getMethod(decode(""), stringInt);
            Method method7 = clientType.getMethod(decode(""), stringTwoInts);
            Method method8 = clientType.getMethod(decode(""), stringIntBooleanInt);
            Method method9 = clientType.getMethod(decode(""), stringTwoInts);
            Method method10 = clientType.getMethod(decode(""), stringTwoInts);
            // Each method is paired with a ParameterDescriptor array whose length equals its
            // parameter count. For example, method5 takes String, byte[], int, int and gets
            // fourParams.
            MethodDescriptor methodDescriptors[] = {
                new MethodDescriptor(method, twoParams), new MethodDescriptor(method1, threeParams), new MethodDescriptor(method2, fourParams), new MethodDescriptor(method3, noParams), new MethodDescriptor(method4, oneParam), new MethodDescriptor(method5, fourParams), new MethodDescriptor(method6, twoParams), new MethodDescriptor(method7, threeParams), new MethodDescriptor(method8, fourParams), new MethodDescriptor(method9, threeParams), new MethodDescriptor(method10, threeParams)
            };
            return methodDescriptors;
        }
        catch(Exception exception)
        {
            return null;
        }
    }

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, which is an Error. It therefore passes
     * through the getters' catch (Exception) blocks instead of turning into a null return.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // XORs each character with a five-value rolling key; the first character is decoded before the length is checked
    private static String decode(String filename) {
        char[] dados = filename.toCharArray();
        int maxCh = dados.length;
        int n = 0;
        do
        {
            // This key differs from the one in DdeBuild. For example, index 8 gives 8 % 5 = 3 and
            // uses 9.
            char ch = dados[n];
            int xorCh;
            switch(n % 5)
            {
            case 0: // '\0'
                xorCh = 50;
                break;

            case 1: // '\001'
                xorCh = 27;
                break;

            case 2: // '\002'
                xorCh = 55;
                break;

            case 3: // '\003'
                xorCh = 9;
                break;

            default:
                xorCh = 92;
                break;
            }
            dados[n] = (char)(ch ^ xorCh);
            n++;
        } while(n < maxCh);

        return new String(dados);
    }

    static final long serialVersionUID = 587712287647880767L;
    /**
     * These static caches for Class objects stay null until the getters above first resolve them.
     */
    static Class ddeServerClass;
    static Class listenerClass;
    static Class stringClass;
    static Class byteArrayClass;
    static Class ddeClientClass;
}
