/*
 * A serializable record of one timed entry. It holds a delay plus four slots, and each slot has a
 * matter, line and hit integer. Values are filled in through the thirteen-argument constructor or
 * set one at a time with the setters. Because it implements Serializable, the whole record can be
 * written and read back with standard Java object streams.
 */
package com.TalmeTix.RhythmNicoloid;

import java.io.Serializable;

public class ButtonContact implements Serializable{
	//設置變數
	private int Delay;
	/**
	 * Fields for slot N are matterN, lineN and hitN; a record made by the no-argument constructor
	 * has every field at 0.
	 */
	private int matter1;
	private int line1;
	private int hit1;
	private int matter2;
	private int line2;
	private int hit2;
	private int matter3;
	private int line3;
	private int hit3;
	private int matter4;
	private int line4;
	private int hit4;

	//建構值
	public ButtonContact(){

	}

	/**
	 * The arguments are grouped by kind, not by slot: all four matters come first, then all four
	 * lines, then all four hits. So new ButtonContact(d, m1, m2, m3, m4, l1, l2, l3, l4, h1, h2,
	 * h3, h4) fills slot 1 from m1, l1 and h1. Swapping groups still compiles, because every
	 * argument is an int.
	 */
	public ButtonContact(int delay, int matter1, int matter2, 
			int matter3, int matter4, int line1, int line2,
			int line3, int line4, int hit1, int hit2,
			int hit3, int hit4){
		this.Delay = delay;
		this.matter1 = matter1;
		this.matter2 = matter2;
		this.matter3 = matter3;
		this.matter4 = matter4;
		this.line1 = line1;
		this.line2 = line2;
		this.line3 = line3;
		this.line4 = line4;
		this.hit1 = hit1;
		this.hit2 = hit2;
		this.hit3 = hit3;
		this.hit4 = hit4;
	}

	//儲存時間
	public int getdelay() {
		return Delay;
	}
	public void setdelay(int delay) {
		Delay = delay;
	}
	//儲存第四個狀態
	public int getline4() {
		return line4;
	}
	public void setline4(int line4) {
		this.line4 = line4;
	}
	public int gethit4() {
		return hit4;
	}
	public void sethit4(int hit4) {
		this.hit4 = hit4;
	}
	//儲存第一個狀態
	public int getmatter1() {
		return matter1;
	}
	public void setmatter1(int matter1) {
		this.matter1 = matter1;
	}
	public int getline1() {
		return line1;
	}
	public void setline1(int line1) {
		this.line1 = line1;
	}
	public int gethit1() {
		return hit1;
	}
	public void sethit1(int hit1) {
		this.hit1 = hit1;
	}
	//儲存第二個狀態
	public int getmatter2() {
		return matter2;
	}
	public void setmatter2(int matter2) {
		this.matter2 = matter2;
	}
	public int getline2() {
		return line2;
	}
	public void setline2(int line2) {
		this.line2 = line2;
	}
	public int gethit2() {
		return hit2;
	}
	public void sethit2(int hit2) {
		this.hit2 = hit2;
	}
	//儲存第三個狀態
	public int getmatter3() {
		return matter3;
	}
	public void setmatter3(int matter3) {
		this.matter3 = matter3;
	}
	public int getline3() {
		return line3;
	}
	public void setline3(int line3) {
		this.line3 = line3;
	}
	public int gethit3() {
		return hit3;
	}
	public void sethit3(int hit3) {
		this.hit3 = hit3;
	}
	//儲存第四個狀態
	public int getmatter4() {
		return matter4;
	}
	public void setmatter4(int matter4) {
		this.matter4 = matter4;
	}

}
