/*
 * Field annotation kept at run time, carrying one int value that defaults to -1 when not given.
 */
package com.example.dildar.myapplication.Files;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface view_2
{
    int value() default -1;
}
