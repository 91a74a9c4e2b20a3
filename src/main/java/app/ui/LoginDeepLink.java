/*
 * Method annotation kept at runtime that ties a deep-link handler to one login type.
 */
package app.ui;

import com.dradatro.android.deeplinking1.engine.data.DeepLinkLoginType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to mark deep-links handler methods.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface LoginDeepLink {
    // Exactly one login type per annotated method.
    DeepLinkLoginType value();
}
