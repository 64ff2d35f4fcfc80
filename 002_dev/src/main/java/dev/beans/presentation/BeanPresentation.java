package dev.beans.presentation;

import java.util.Collection;

/**
 * Access to the properties of the beans of one type.
 */
public interface BeanPresentation {
    Collection getPropertyNames();

    Object getValue(Object bean, String property);

    Object getPropertyValue(Object bean, String property);

    void setPropertyValue(Object bean, String property, Object value);
}
