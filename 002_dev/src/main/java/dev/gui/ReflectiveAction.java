/*
 * Action that forwards actionPerformed to a public method on a target object, found by name
 * through reflection. The method must take a single ActionEvent; it is resolved once in the
 * constructor, so a missing or mismatched method fails, wrapped in a RuntimeException, when the
 * action is built rather than when it fires.
 */
package dev.gui;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.Icon;

public class ReflectiveAction extends ActionBase {
    public final static String methodSuffix = "".intern();

    protected Object target;
    protected String methodName;
    protected Method method;

    public ReflectiveAction(Object target,
                            String methodName,
                            String label, String accessibleDescription,
                            String toolTip, Icon largeIcon,
                            Icon smallIcon, int accelerator) {
        this(target, methodName);
        setLabel(label);
        setAccessibleDescription(accessibleDescription);
        setToolTip(toolTip);
        setLargeIcon(largeIcon);
        setSmallIcon(smallIcon);
        setAccelerator(accelerator);
    }

    public ReflectiveAction(Object target, String methodName) {
        super();
        this.target = target;
        this.methodName = methodName;
        try {
            method = this.target.getClass().getMethod(this.methodName + methodSuffix,
                    new Class[]{ActionEvent.class});
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // Exceptions from the invocation, including ones thrown inside the target method, are
            // rethrown wrapped in a RuntimeException.
            method.invoke(this.target, new Object[]{e});
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

} // end of class ReflectiveAction
