/*
 * A rectangle that stores a list number, a button number and an X/Y pair. It keeps a second copy
 * of each, taken at construction, so resetlucation can restore them. The stored X/Y values are
 * separate from the rectangle's drawn position. Only the constructor and resetlucation move the
 * shape itself; the X/Y setters only change the stored numbers.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.primitive.Rectangle;

public class ButtonR extends Rectangle {

	private int listnum;
	private int buttonnum;
	private float Xlucation;
	private float Ylucation;

	/**
	 * The values passed to the constructor are kept here and never changed later; they are the
	 * target of resetlucation.
	 */
	private int listnumreset;
	private int buttonnumreset;
	private float Xlucationreset;
	private float Ylucationreset;

	private int draglevel = 0;
	
	public ButtonR(float pX, float pY, float Width, float Height, int listnum, int buttonnum, float Xlucation, float Ylucation) {
		super(pX, pY, Width, Height);
		this.listnumreset = listnum;
		this.buttonnumreset = buttonnum;
		this.Xlucationreset = Xlucation;
		this.Ylucationreset = Ylucation;
		this.listnum = listnum;
		this.buttonnum = buttonnum;
		this.Xlucation = Xlucation;
		this.Ylucation = Ylucation;
	}

	/**
	 * Clears draglevel to 0, restores the four stored values and calls setPosition with the
	 * original X and Y, which the X/Y setters alone never do.
	 */
	public void resetlucation(){
		draglevel = 0;
		listnum = listnumreset;
		buttonnum = buttonnumreset;
		Xlucation = Xlucationreset;
		Ylucation = Ylucationreset;
		setPosition(Xlucationreset, Ylucationreset);
	}

	public void setdrag(int pint){
		draglevel = pint;
	}
	public void setlistnum(int pint){
		listnum = pint;
	}
	public void setbuttonnum(int pint){
		buttonnum = pint;
	}
	/**
	 * Steps by two, for example 3 becomes 5; there is no upper bound.
	 */
	public void setlistnumNext(){
		listnum = listnum + 2;
	}
	/**
	 * "Up" lowers the number by one, for example 4 becomes 3; nothing stops it from going below
	 * zero.
	 */
	public void setbuttonnum_up(){
		buttonnum = buttonnum - 1;
	}
	public void setbuttonnum_down(){
		buttonnum = buttonnum + 1;
	}
	public void setXlucation(float lucation){
		Xlucation = lucation;
	}
	public void setYlucation(float lucation){
		Ylucation = lucation;
	}

	public int getlistnum(){
		return listnum;
	}
	public int getbuttonnum(){
		return buttonnum;
	}
	public float getXlucation(){
		return Xlucation;
	}
	public float getYlucation(){
		return Ylucation;
	}
	public int getdraglevel(){
		return draglevel;
	}
}
