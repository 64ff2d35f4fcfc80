/*
 * Tracks which HTML anchor lies under the mouse in a component. Over a link it shows a hand cursor
 * and sends ENTERED, EXITED and ACTIVATED HyperlinkEvents to registered listeners. Each move or
 * drag maps the pointer through the View stored on the label to a document offset and finds the
 * anchor's href there. That href goes to setHyperlink, which fires the events and swaps the
 * cursor. A click fires ACTIVATED and then clears the link.
 */
package dev.gui;

import dev.util.StringUtils;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;

public class HyperlinkMouseHandler
extends MouseAdapter
implements MouseMotionListener{
	protected String href;
	protected String title;
	/**
	 * One-slot array that viewToModel fills with the bias of the position it returns.
	 */
	private static Position.Bias[] biases=new Position.Bias[] {
			Position.Bias.Forward};
	/**
	 * Scratch rectangles and insets that getTextBounds reuses on every call, shared by all
	 * handlers.
	 */
	private static Rectangle iconRect;
	private static Rectangle textRect;
	private static Rectangle viewRect;
	private static Insets scratchInsets;
	
	/**
	 * Cursor that was in place before the hand cursor was set; it is restored when the pointer
	 * leaves the link.
	 */
	protected Cursor savedCursor;
	/**
	 * Copy-on-write: add and remove replace the Vector instead of changing it, so a dispatch in
	 * progress keeps its own snapshot.
	 */
	private transient Vector listeners;

	private static final String VIEW_KEY; 

static {
iconRect=new Rectangle();
textRect=new Rectangle();
viewRect=new Rectangle();
scratchInsets=new Insets(0, 0, 0, 0); 



}

	public HyperlinkMouseHandler() {
		this(null, null);
	}
	
	public HyperlinkMouseHandler(JComponent c) {
		this(c, null);
	}
	
	/**
	 * With a null component, the caller must register this handler as a mouse and motion listener
	 * itself.
	 */
	public HyperlinkMouseHandler(JComponent c, HyperlinkListener h) {
		if(c!=null) {
			c.addMouseListener(this);
			c.addMouseMotionListener(this);
		}
		if(h!=null)
			addHyperlinkListener(h);
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}
	@Override
	public void mouseMoved(MouseEvent e) {
		JComponent c=(JComponent)e.getSource();
		setHyperlink(c, findHrefAt(e));
	}
	protected boolean isHandCursor(JComponent c) {
		return c.getCursor()==Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		if(href!=null&&((JComponent)e.getSource()).isEnabled())
			fireActivated((JComponent)e.getSource());
	}
	@Override
	public void mouseExited(MouseEvent e) {
		setHyperlink((JComponent)e.getSource(), null);
	}
	
	public String getHref() {
		return href;
	}
	public void setHyperlink(JComponent c, String s) {
		// EXITED must fire before href changes, because createEvent reads the href field. Moving
		// from link a to link b fires EXITED(a) and then ENTERED(b).
		if(!StringUtils.equals(href, s)) {
			if(href!=null)
				fireExited(c);
			href=s;
			if (href!=null)
				fireEntered(c);
			updateCursor(c, href!=null);
		}
	}
	protected HyperlinkEvent createEvent(JComponent c, HyperlinkEvent.EventType t) {
		// An href that is not a valid URL gives an event with a null URL, described by the title
		// or the raw href.
		java.net.URL url=null;
		try {
			url=new java.net.URL(href);
		} catch(Exception e) {
		}
		return new HyperlinkEvent(
				c, t, url, (title!=null)?title:href);
	}
	protected void fireEntered(JComponent c) {
		fireHyperlinkUpdate(createEvent(c, HyperlinkEvent.EventType.ENTERED));
	}
	protected void fireExited(JComponent c) {
		fireHyperlinkUpdate(createEvent(c, HyperlinkEvent.EventType.EXITED));
	}
	protected void fireActivated(JComponent c) {
		fireHyperlinkUpdate(createEvent(c, HyperlinkEvent.EventType.ACTIVATED));
		// Clearing the link afterwards fires EXITED and restores the cursor; the next mouse move
		// finds the link again.
		setHyperlink(c, null);
	}
	protected void updateCursor(JComponent c, boolean forHand) {
		// Acting only on a change keeps repeated calls from overwriting savedCursor with the hand
		// cursor.
		if(isHandCursor(c)!=forHand){
			if(forHand) {
				savedCursor=c.getCursor();
				c.setCursor(Cursor.getPredefinedCursor(
						Cursor.HAND_CURSOR));
			} else
				c.setCursor(savedCursor);
		}
	}
	// area in which the component's content is laid out
	protected Rectangle getTextBounds(JComponent c){
		Rectangle rect;
		if(c instanceof JLabel){
			JLabel label=(JLabel)c;
			FontMetrics fm=label.getFontMetrics(label.getFont());
			// The view is the label's size minus its insets; e.g. a 100-wide label with left inset
			// 2 and right inset 3 gives a view 95 wide starting at x 2.
			Insets in=label.getInsets(scratchInsets);
			viewRect.x=in.left;
			viewRect.y=in.top;
			viewRect.width=label.getWidth()-(in.left+in.right);
			viewRect.height=label.getHeight()-(in.top+in.bottom);
			iconRect.x=iconRect.y=iconRect.width=iconRect.height=0;
			textRect.x=textRect.y=textRect.width=textRect.height=0;
			layoutLabel(label, fm, label.getText(), label.getIcon(),
						viewRect, iconRect, textRect);
			// This is the shared static textRect, so its value holds only until the next call.
			rect=textRect;
		} else{
			Insets in=c.getInsets();
			Rectangle r=c.getBounds();
			rect=new Rectangle(
					r.x+in.left, r.y+in.top, r.width-in.left-in.right, r.height-in.top-in.bottom);
		}
		return rect;
	}
	protected String layoutLabel(JLabel label, FontMetrics fm, String text, Icon icon,
								Rectangle viewRect, Rectangle iconRect, Rectangle textRect) {
		return SwingUtilities.layoutCompoundLabel(
				label, fm, text, icon, label.getVerticalAlignment(),
				label.getHorizontalAlignment(),
				label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
				viewRect, iconRect, textRect, label.getIconTextGap());
	}
	// finds the href of the HTML anchor under the mouse and remembers its title or alt text
	protected String findHrefAt(MouseEvent e) {
		View v=(View)((JLabel)e.getSource()).getClientProperty(VIEW_KEY);
        String href=null;
        if(v!=null){
        	Document doc=v.getDocument();
        	if(doc!=null){
        		JComponent c=(JComponent)e.getSource();
        		// The text bounds act as the view's allocation, so mouse coordinates map into the
        		// area where the content was laid out.
        		int pos=v.viewToModel(e.getX(), e.getY(), getTextBounds(c), biases);
        		ElementIterator it=new ElementIterator(doc);
        		Element el;
        		while((el=it.next())!=null) {
        			// The first leaf whose range [start, end) holds pos decides the result; e.g. a
        			// leaf spanning 10 to 15 matches 14 but not 15. With no match, title keeps its
        			// old value.
        			if(el.isLeaf()&&el.getStartOffset()<=pos&&pos<el.getEndOffset()) {
        				AttributeSet as=(AttributeSet)el.getAttributes().
        						getAttribute(HTML.Tag.A);
        				if(as!=null) {
        					href=(String)as.getAttribute(HTML.Attribute.HREF);
        					if(href!=null) {
        						// The title attribute is preferred, with alt text as the fallback
        						// description.
        						title=(String)as.getAttribute(HTML.Attribute.TITLE);
        						if(title==null)
        							title=(String)as.getAttribute(HTML.Attribute.ALT);
        					} else
        						title=null;
        				} else
        					href=null;
        				break;
        			}
        		}
        	}
        }
        return href;
	}

	public synchronized void removeHyperlinkListener(HyperlinkListener l) {
		if (listeners != null && listeners.contains(l)) {
			Vector v = (Vector) listeners.clone();
			v.removeElement(l);
			listeners = v;
		}
	}
	public synchronized void addHyperlinkListener(HyperlinkListener l) {
		Vector v=(listeners==null)?new Vector(2):(Vector)listeners.clone();
		if(!v.contains(l)) {
			v.addElement(l);
			listeners=v;
		}
	}
	protected void fireHyperlinkUpdate(HyperlinkEvent e) {
		if(listeners!=null) {
			// The reference is read once, so listeners added or removed during dispatch take
			// effect only from the next event.
			Vector v=listeners;
			int i, cnt=v.size();
			for(i=0; i<cnt; i++)
				((HyperlinkListener)v.elementAt(i)).hyperlinkUpdate(e);
		}
	}
	// the client property key is stored XOR-scrambled
	static {
		// Each character is XORed with a key that repeats every five positions, and the result is
		// interned.
		char[] chars="".toCharArray();
		for(int i=0; i<chars.length; i++) {
			int key;
			switch(i%5) {
			case 0: key=42; break;
			case 1: key=31; break;
			case 2: key=74; break;
			case 3: key=32; break;
			default: key=120; break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		VIEW_KEY=new String(chars).intern();
	}
}
