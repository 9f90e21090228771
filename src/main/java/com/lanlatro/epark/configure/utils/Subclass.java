/*
 * Swaps a class for a public final subclass whose name is the given class name plus a suffix
 * ("Sub" by default), and builds instances of that subclass through reflection. getClass resolves
 * the replacement and falls back to the given class when no suitable one exists. Each getObject
 * overload calls getClass(tClass) and instantiates only when a different class came back;
 * otherwise it returns null. The overloads call a no-argument constructor, a one-argument
 * constructor, or a constructor whose signature comes from a Parameter, an insertion-ordered map
 * from parameter type to argument value.
 */
package com.lanlatro.epark.configure.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Set;

public class Subclass {

    public static <T> Class<T> getClass(Class<T> tClass){
        // tClass serves both as the required supertype and as the name base, so Foo resolves to
        // FooSub.
        return getClass(tClass, tClass, "Sub");
    }

    public static <T> Class<T> getClass(Class<T> tClass, Class<? extends T> nClass){
        return getClass(tClass, nClass, "Sub");
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getClass(Class<T> tClass, Class<? extends T> nClass, String postfix){

        if(tClass != null && nClass != null) {
            try {
                // Appends postfix to the binary name; for example, com.x.Foo with "Sub" becomes
                // com.x.FooSub, and a nested Outer$Inner becomes Outer$InnerSub.
                String subClassName = nClass.getName().concat(postfix);
                Class<?> subClass = Class.forName(subClassName);

                // Class.forName throws instead of returning null, so a missing subclass is handled
                // in the catch block.
                if (subClass != null) {
                    int mod = subClass.getModifiers();

                    // The candidate must be final, public and assignable to tClass; otherwise the
                    // method falls through and returns nClass.
                    if (Modifier.isFinal(mod) && Modifier.isPublic(mod) && tClass.isAssignableFrom(subClass)) {

                        return (Class<T>) subClass;
                    }
                }
            } catch (Exception e) {
                // A missing subclass is printed here on every call and then falls back to nClass.
                e.printStackTrace();
            }
        }
        return (Class<T>) nClass;
    }

    /**
     * 创建类的无参对象
     * @param tClass
     * @param <T>
     * @return
     */
    public static <T> T getObject(Class<T> tClass){

        if(tClass != null){
            try {
                Class<T> aClass = getClass(tClass);
                // When no replacement exists, aClass equals tClass and the method returns null
                // rather than instantiating the base class.
                if(aClass != null && !aClass.equals(tClass)){
                    return aClass.newInstance();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 创建类的有参对象
     * @param tClass
     * @param classes   完全包含构造函数的所有参数的完全限定名（参数顺序一致）
     * @param objects   完全包含构造函数的所有参数的对象值（参数顺序一致）
     * @param <T>
     * @return
     */
    public static <T> T getObject(Class<T> tClass, Class<?> classes, Object objects){
        // Only objects is checked for null; a null tClass makes getClass return null, which also
        // ends in null.
        if(objects != null){
            try {
                Class<T> aClass = getClass(tClass);
                if(aClass != null && !aClass.equals(tClass)){
                    // getConstructor searches only public constructors and matches parameter types
                    // exactly, so classes must be the declared parameter type, not a subtype of
                    // it.
                    Constructor<T> constructor = aClass.getConstructor(classes);
                    return constructor.newInstance(objects);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 创建类的有参对象
     * @param tClass
     * @param parameter
     * @param <T>
     * @return
     */
    public static <T> T getObject(Class<T> tClass, Parameter parameter){
        if(parameter != null && !parameter.isEmpty()){
            try {
                Class<?>[] classArray = parameter.getClassArray();
                Object[] objectArray = parameter.getObjectArray();

                // Both arrays come from the same map, so equal length is expected, and index i of
                // one lines up with index i of the other through insertion order.
                if(classArray != null && objectArray != null && classArray.length > 0 && classArray.length == objectArray.length){
                    Class<T> aClass = getClass(tClass);
                    if(aClass != null && !aClass.equals(tClass)){
                        Constructor<T> constructor = aClass.getConstructor(classArray);
                        return constructor.newInstance(objectArray);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Starts a new chain; for example, put(Context.class, ctx).put(String.class, "a") targets the
     * constructor (Context, String).
     */
    public static Parameter put(Class key, Object value){
        return new Parameter().put(key, value);
    }

    public static class Parameter extends LinkedHashMap<Class, Object> {

        /**
         * The private constructor means a Parameter can only be obtained through Subclass.put.
         */
        private Parameter(){}

        /**
         * 添加类的某个属性值对象(参数值对象必须是构造函数参数类型的实例)
         * <b>该方法不支持继承父类参数</b>
         * @param object
         * @param <V>
         * @return
         */
        @Deprecated
        public <V> Parameter put(V object) {
            if(object != null) {
                // The key is the runtime class, so it will not match a constructor declared with a
                // supertype or interface parameter.
                super.put(object.getClass(), object);
            }
            return this;
        }

        /**
         * 添加类的某个属性值对象（参数值对象必须是构造函数参数类型的实例）
         * @param classes
         * @param object
         * @return
         */
        @Override
        public Parameter put(Class classes, Object object) {
            // A null key, or a value that is not an instance of the key, is silently dropped. A
            // null value is accepted. Re-putting an existing key replaces its value but keeps its
            // original position in the order.
            if (classes != null && (object == null || classes.isInstance(object))) {
                super.put(classes, object);
            }
            return this;
        }

        private Class<?>[] getClassArray(){
            if(!isEmpty()){
                Set<Class> keySet = keySet();
                // Filling a presized array keeps the map's insertion order, which becomes the
                // constructor's parameter order.
                Class<?>[] array = new Class[keySet.size()];
                keySet.toArray(array);
                return array;
            }
            return null;
        }

        private Object[] getObjectArray(){
            if(!isEmpty()){
                // values() iterates in the same order as keySet(), so each value stays aligned
                // with its class.
                return values().toArray();
            }
            return null;
        }
    }

    /**
     * 标识类或者接口，基类或者接口如果要被继承，可加入（{@link Subclass.Mark}）标识。
     * <pre>
     *     例如：public interface List extends Collection, Subclass.Mark{...}
     *          public class ArrayList implements List{...}
     *
     *     获取子类: Subclass.getClass(List.class, ArrayList.class);
     *
     *</pre>
     */
    public interface Mark{
    }
}
