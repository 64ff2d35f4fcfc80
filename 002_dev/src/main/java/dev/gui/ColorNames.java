package dev.gui;

import java.awt.Color;
import java.awt.Paint;
import java.util.HashMap;

public class ColorNames{
public static final Color[] COLORS;

public static final String[] COLOR_NAMES;

static protected HashMap nameMap;

private static final String[] NAMES={decode(unmask("")), decode(unmask(""))};

static{
	COLORS=new Color[]{
			Color.white, Color.lightGray, Color.gray, Color.darkGray, Color.black,
			Color.red, Color.pink, Color.orange, Color.yellow, Color.green, Color.magenta,
			Color.cyan, Color.blue, null};
	COLOR_NAMES=new String[]{
			decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
			decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
			decode(unmask("")), decode(unmask("")), NAMES[1]};
	nameMap=new HashMap();
	int i;
	for(i=0; i<COLORS.length; i++)
	nameMap.put(COLORS[i], COLOR_NAMES[i]);
}

public static String nameOf(Paint p){
	return nameOf(p, nameMap);
}


/**
* Provides a name for the specified color given a HashMap of
* color to name mappings. If the color was not found in the
* HashMap, then this will return an rgb string.
*/
public static String nameOf(Paint p, HashMap colorNames){
	String colorName=NAMES[1];
	if(p!=null) {
	colorName=(String)colorNames.get(p);
	if(colorName==null&&p instanceof Color) {
		Color c=(Color)p;
		colorName=""+c.getRed()+NAMES[0]+c.getGreen()+NAMES[0]+c.getBlue();
		if(c.getAlpha()< 255)
			colorName+=NAMES[0]+c.getAlpha();
		colorName+="";
	}
	}
	return colorName;
}

// strings are stored XOR-scrambled; a single character carries an extra mask
private static char[] unmask(String s){
	char[] chars=s.toCharArray();
	if(chars.length==1)
		chars[0]^=0x2a;
	return chars;
}

private static String decode(char[] chars){
	for(int i=0; i<chars.length; i++) {
		int key;
		switch(i%5) {
		case 0: key=95; break;
		case 1: key=98; break;
		case 2: key=124; break;
		case 3: key=88; break;
		default: key=42; break;
		}
		chars[i]=(char)(chars[i]^key);
	}
	return new String(chars).intern();
}
}
