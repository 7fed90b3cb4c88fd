// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: the theme a
// MasterFragment inflates its views with.
package com.fragmentmaster.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Configuration {
    int theme() default 0;
}
