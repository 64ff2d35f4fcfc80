package dev.util;

import dev.beans.presentation.BeanPresentation;

/**
 * Resolves the macros of a {@link MacroExpander} as properties of the current bean,
 * read through a bean presentation.
 */
public class MacroExpander$BeanPresentationContext {
    protected BeanPresentation presentation;
    protected Object bean;

    public MacroExpander$BeanPresentationContext(BeanPresentation presentation) {
        this.presentation = presentation;
    }

    /**
     * Set the bean before getValue. One context serves many beans by resetting it.
     */
    public void setBean(Object bean) {
        this.bean = bean;
    }

    /**
     * The property is the text between "${" and "}", for example "friends[0].name".
     */
    public Object getValue(String property) {
        return presentation.getPropertyValue(bean, property);
    }
}
