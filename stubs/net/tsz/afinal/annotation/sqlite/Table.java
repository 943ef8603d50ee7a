// Stand-in for afinal's (net.tsz.afinal) @Table annotation, written from the app's beans only.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the SQLite table that {@link net.tsz.afinal.FinalDb} stores a bean class in. Without it
 * (or with an empty name) the table is named after the class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name() default "";
}
