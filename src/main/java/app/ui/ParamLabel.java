package app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Labels a method parameter with a string key, readable at runtime.
 */
@Target (ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamLabel {
  String value();
}
