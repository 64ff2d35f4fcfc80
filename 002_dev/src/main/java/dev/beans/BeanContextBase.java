package dev.beans;

import java.beans.beancontext.BeanContextSupport;

/**
 * The library's bean context; subclasses set up and release its resources in
 * initializeBeanContextResources and releaseBeanContextResources.
 */
public class BeanContextBase extends BeanContextSupport {
}
