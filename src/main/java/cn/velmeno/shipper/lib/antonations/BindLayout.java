/*
 * Runtime type annotation whose layoutResId the base activity, fragment and list adapter read; 0
 * means no layout.
 */
package cn.velmeno.shipper.lib.antonations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)

/**
 * Activity布局控件注入注解
 */
public @interface BindLayout {
    int layoutResId() default 0;
}
