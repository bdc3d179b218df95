/*
 * Gets the annotation of a given type from a class and returns it typed. If the class has none, it
 * throws instead of returning null.
 */
package cn.velmeno.shipper.lib.utils;

import java.lang.annotation.Annotation;

/**
 * 注解工具类，提供针对注解的常用操作
 */

public class AnnotationUtils {

    private AnnotationUtils() {

    }

    /** 获取指定类的指定类型注解对象 */
    public static <T> T getDefinedAnnotationType(Class objClass, Class<T> annotationClass) {

        Annotation ann = objClass.getAnnotation(annotationClass);

        if(ann == null) {

            throw new NullPointerException("objClass类没有annotationClass类型的注解");
        }

        return (T )ann;
    }
}
