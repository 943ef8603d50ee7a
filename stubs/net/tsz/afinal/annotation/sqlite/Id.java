// Stand-in for afinal's (net.tsz.afinal) @Id annotation, written from the app's beans only.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the bean field that is the table's primary key in {@link net.tsz.afinal.FinalDb}; the
 * column is named {@code column}, or after the field when that is empty.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
    String column() default "";
}
