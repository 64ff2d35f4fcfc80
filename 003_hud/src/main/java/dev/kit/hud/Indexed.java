/*
 * Contract for items with a changeable integer index and a changeable text label.
 */
package dev.kit.hud;

public interface Indexed {
    public int getIndex();

    public void setIndex(int index);

    public String getLabel();

    public void setLabel(String label);
}
