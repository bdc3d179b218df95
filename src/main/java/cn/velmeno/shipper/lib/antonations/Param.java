/*
 * Runtime annotation for parameters and fields giving a value key, a default value and whether the
 * value is required.
 */
package cn.velmeno.shipper.lib.antonations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface Param {
    String valueKey();
    String defaultValue() default "";
    boolean required() default true;
}
