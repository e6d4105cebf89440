/*
 * Converts between strings with ESC| control sequences and arrays of packed long entries, in both
 * directions. FromText scans the string once, keeping a running style word and the size registers.
 * It adds one entry for each character, tagged with the current style, and one entry for each line
 * break or emitted command; style commands only change the style word. ToText walks the array and
 * writes a style sequence only when a text entry's style differs from the previous text entry's,
 * then the character. It rebuilds control sequences from each entry's KIND and argument. Both
 * methods are static and share only the constants.
 */
package com.prilabex.cup001.cup002;

import java.util.ArrayList;
import java.util.List;

/**
 * ESC| 控制序列与 long 数组之间的转换
 *
 * 每个元素:
 *   [15:0]   字符码 (控制项时为 LIMIT)
 *   [31:16]  类型 KIND (文字为 KIND_0)
 *   [63:32]  文字时为样式位, 控制项时为参数
 *
 *   文字样式 ([63:32] 内的位置)
 *      FLAG_1 bC, FLAG_2 stC, FLAG_4 uC, FLAG_8 iC, SHAPE_C rvC
 *      [7:4]    hC 倍数-1
 *      [11:8]   vC 倍数-1
 *      [23:20]  对齐 cA/rA (右移8位后为 SHAPE_A/SHAPE_B)
 */
public class EscapeCodec {

	//控制项的字符码
	final static int     LIMIT = 0x15;

    //KIND 代码类型
    final static int     KIND_0 = 0;    //文字
    /**
     * Control kinds are placed in bits [31:16], so a text entry, whose bits there are zero, is
     * KIND_0.
     */
    final static int     KIND_1 = 1;    //\n

    final static int     KIND_2 = 2;    //\r
    final static int     KIND_3 = 3;    //ESC|nP
    final static int     KIND_4 = 4;    //ESC|nfP
    final static int     KIND_5 = 5;    //ESC|nB
    final static int     KIND_6 = 6;    //ESC|tL
    final static int     KIND_7 = 7;    //ESC|bL
    final static int     KIND_8 = 8;    //ESC|nlF

    //Flags 样式控制

    final static int     FLAG_1 = 0x01;   //bC
    /**
     * FromText shifts these flags left by 32, so each bit position here is counted within the
     * style half [63:32].
     */
    final static int     FLAG_2 = 0x02;   //stC

    final static int     FLAG_4 = 0x04;   //uC
    final static int     FLAG_8 = 0x08;   //iC

    /**
     * FromText stores these shifted left by 40, so SHAPE_A becomes 1<<52, which is bit 20 of the
     * style half; ToText shifts the style right by 8 and masks 0xf000 to get 0x1000 back.
     */
    final static int SHAPE_A    = 0x1000;  //cA
    final static int SHAPE_B    = 0x2000;  //rA
    final static int SHAPE_C    = 0x4000;  //rvC

	/*
	 * 转换为文字输出 用于外部输出
	 */
	public static String ToText(long[] chars) {

		// bround holds the whole style half of the last text entry written. Because it starts at
		// 0, text in the default style emits no leading sequences.
		long   bround    = 0;
		String mess      = "";

		// The last* values record each field as it was last written, so that every attribute is
		// compared separately and only changed attributes produce output.
		long   lastStyle = 0;

		long   lastLines = 0;
		long   lastRows  = 0;
		long   lastShape   = 0;

		long   tempKind;
		long   tempArgm;

		long   outCh;

		long   outStyle;


		for(long i=0; i< chars.length; i++) {
		    // Every entry is split the same way: char code from [15:0], kind from [31:16], and
		    // style or argument from [63:32] through an arithmetic shift.
		    outCh = chars[(int)i] & 0xFFFF;  //Char
		    outStyle = chars[(int)i] >> 16;
		    tempKind = (outStyle & 0xFFFF);
		    tempArgm = outStyle >> 16;

		    outStyle = outStyle >> 16;

		    long lines  = (outStyle >> 4) & 0xf;
		    long rows   = (outStyle >> 8) & 0xf;
		    long shape  = (outStyle >> 8) & 0xf000;

		    // Only text entries drive the style comparison. Control entries leave bround and last*
		    // untouched, so a style change across a line break is written before the next
		    // character.
		    if(tempKind == KIND_0) {   //Styles
		    	//样式变化时输出差异
		    	if(tempArgm != bround) {

		    	    // Each flag emits its on form when newly set and its ESC|! off form when newly
		    	    // cleared; nothing is written when it is unchanged.
		    	    if((outStyle&FLAG_1) != 0 && (lastStyle&FLAG_1) == 0) {  //on
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += 'b';
		    		  mess += 'C';
		    		} else
		    		if((outStyle&FLAG_1) == 0 && (lastStyle&FLAG_1) != 0) { //out
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += '!';
		    		  mess += 'b';
		    		  mess += 'C';
		    		}

		    		if((outStyle&FLAG_2) != 0 && (lastStyle&FLAG_2) == 0) {  //on
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += 's';
		    		  mess += 't';
		    		  mess += 'C';
		    		} else
		    		if((outStyle&FLAG_2) == 0 && (lastStyle&FLAG_2) != 0) {  //out
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += '!';
		    		  mess += 's';
		    		  mess += 't';
		    		  mess += 'C';
		    		}

		    		if((outStyle&FLAG_4) != 0 && (lastStyle&FLAG_4) == 0) {  //on
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += 'u';
		    		  mess += 'C';
		    		} else
		    		if((outStyle&FLAG_4) == 0 && (lastStyle&FLAG_4) != 0) {  //out
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += '!';
		    		  mess += 'u';
		    		  mess += 'C';
		    		}

		    		if((outStyle&FLAG_8) != 0 && (lastStyle&FLAG_8) == 0) {  //on
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += 'i';
		    		  mess += 'C';
		    		} else
		    		if((outStyle&FLAG_8) == 0 && (lastStyle&FLAG_8) != 0) {  //out
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += '!';
		    		  mess += 'i';
		    		  mess += 'C';
		    		}

		    		if((outStyle&SHAPE_C) != 0 && (lastStyle&SHAPE_C) == 0) {  //on
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += 'r';
		    		  mess += 'v';
		    		  mess += 'C';
		    		} else
		    		if((outStyle&SHAPE_C) == 0 && (lastStyle&SHAPE_C) != 0) {  //out
		    		  mess += (char)27;
		    		  mess += '|';
		    		  mess += '!';
		    		  mess += 'r';
		    		  mess += 'v';
		    		  mess += 'C';
		    		}

		    		// The stored value is the multiplier minus one, so adding '1' gives the digit
		    		// again: stored 1 writes ESC|2hC. FromText only stores 0..7, which gives one
		    		// digit.
		    		if(lines != lastLines) {
                      mess += (char)27;
		    		  mess += '|';
		    		  mess += (char)(lines+'1');
                      mess += 'h';
		    		  mess += 'C';
		    		}

		    		if(rows  != lastRows) {
                      mess += (char)27;
		    		  mess += '|';
                      mess += (char)(rows+'1');
		    		  mess += 'v';
		    		  mess += 'C';
		    		}

		    		// Any shape other than exactly SHAPE_A or SHAPE_B, including 0 after a change,
		    		// is written as left alignment lA.
		    		if(shape != lastShape) {
		    		  if(shape == SHAPE_A) {
                        mess += (char)27;
		    		    mess += '|';
		                mess += 'c';
		    		    mess += 'A';
		    		  }
		    		  else if(shape == SHAPE_B) {
                        mess += (char)27;
		    		    mess += '|';
		                mess += 'r';
		    		    mess += 'A';
		    		  }
		    		  else {
                        mess += (char)27;
		    		    mess += '|';
		                mess += 'l';
		    		    mess += 'A';
		    		  }
		    		}


				    // The baseline is updated only inside the changed-style branch, because an
				    // unchanged style means every last* value is already current.
				    bround     = tempArgm;
		    		lastStyle = outStyle;
		    		lastLines = lines;
		    		lastRows   = rows;
		    		lastShape  = shape;
                }

		    	// The character is appended after its style sequences so that they apply to it.
		    	switch((int)outCh) {
		    		default:
		    		mess += (char)outCh;
		    	  }

		    } else {           //Control
		    // Control entries are rebuilt from KIND alone; their char code is not checked.
		    switch((int)tempKind) {
		    case 1:
		    	  mess += '\n';
		    	  break;
		    case 2:
		    	  mess += '\r';
		    	  break;
		    case 3:
		    	  mess += (char)27;
		    	  mess += '|';
                  // The argument is appended in decimal, so an argument of 50 writes ESC|50P.
                  mess += tempArgm;
		    	  mess += 'P';
		    	  break;

		    case 4:
		    	  mess += (char)27;
		    	  mess += '|';
                  mess += tempArgm;
		    	  mess += 'f';
		    	  mess += 'P';
		    	  break;

		    case 5:
		    	  mess += (char)27;
		    	  mess += '|';
                  mess += tempArgm;
		    	  mess += 'B';
		    	  break;

		    case 6:
		    	  mess += (char)27;
		    	  mess += '|';
		    	  mess += 't';
		    	  mess += 'L';
		    	  break;

		    case 7:
		    	  mess += (char)27;
		    	  mess += '|';
		    	  mess += 'b';
		    	  mess += 'L';
		    	  break;

		    case 8:
		    	  mess += (char)27;
		    	  mess += '|';
                  mess += tempArgm;
		    	  mess += 'l';
		    	  mess += 'F';
                  break;

		    // Kinds outside 1..8 produce no output.
		    default:
		    	  break;
		    }
		    }
		}
		return mess;
	}
	
	
	
	/*
	 * 解析含 ESC| 控制序列的文字 用于解析输入
	 *
	 * 文字项: 字符码 | 当前样式
	 * 控制项: LIMIT | KIND<<16 | 参数<<32
	 */
	public static  long[] FromText(String view) {

		// index is the read position. The loop adds 1 at the end of each pass, so branches that
		// consume several characters leave index one short of the next unread character.
		int   index    = 0;           //字符指针
		long   outCh    = 0;           //输出字符
		List lb       = new ArrayList();  //最后代码

		//初始化
		boolean  front  = true;
		boolean  star  = false;
		// plus is set by ESC|! and makes the flag commands clear their bit instead of setting it.
		boolean  plus  = false;

		//Command register
		int   number   = 0;
	    // lines and rows are kept as separate multipliers 1..8 so that hC and vC can each rebuild
	    // the packed size field, which holds both.
	    int   lines       = 1;
		int   rows       = 1;
		// ctr is the style word already placed at bit 32 and above, so OR-ing it with a char code
		// makes a text entry.
		long   ctr        = 0;

		//分解定义字符串
		while(index < view.length() && (outCh = view.charAt(index)) != 0) {

			//非ASCII字符
			if(outCh > 0x7F) {
			   // Characters above 0x7F go straight to output with the current style and are never
			   // checked for line breaks or escapes.
			   lb.add(outCh | ctr);
			}
			else {
			//换行
			if(outCh == '\n') {
			   // << binds tighter than |, so this is 0x15 | 0x10000.
			   lb.add((long)LIMIT|KIND_1<<16);
			}
			else
			if(outCh == '\r') {
			   lb.add((long)LIMIT|KIND_2<<16);
			}
			else //控制序列
			if(view.startsWith("\033|", index)) {
			   //测试显控符号
			   front = true;  plus = false; star = false;
			   // Command registers are reset for every sequence, so a number never carries over
			   // from an earlier one.
			   number = 0;
			   if(view.startsWith("\033|!", index)) {   //取消
			   	 plus = true;
			   }
			   else
			   if(view.startsWith("\033|*", index)) {   //星号
				  star = true;
			    }
			   //开始分析 前指针先走
			   index += 2; 
			   // index now points past ESC| and any ! or * prefix, at the first digit or command
			   // letter.
			   if(plus || star) index++;             //向后一位
			   
			   
			   //取参数  number
			   boolean argm = false;
			   
			   // At most 10 digits are read into number, and argm records that any digit was read.
			   if(index < view.length() && view.charAt(index) >= '0' && view.charAt(index) <= '9') {
		           try {
		            int start = index;
                    //前移
                    for(int i = start; i < start + 10; i++) {
		                 if(i >= view.length()) break;
		                 outCh = view.charAt(i);
		                 if(outCh >= '0' && outCh <= '9') {
		                    number = (number* 10) + (int)(outCh - '0');
		                    index++;
		                    argm = true;
		                 }
		                 else break;
		            }

				   } catch(Throwable e) {}
			     }
			   else
			   if(view.startsWith("tL", index)) {
			   	   index += 2;
			   	   lb.add((long)(KIND_6<<16 | LIMIT));
			   	   front = false;
			   }
			   else
			   if(view.startsWith("bL", index)) {
			   	   index += 2;
			   	   lb.add((long)(KIND_7<<16 | LIMIT));
			   	   front = false;
			   }
			   else
			   if(view.startsWith("sL", index)) {
			   	   index += 2;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("bC", index)) {
				   if(plus) ctr = ctr & ~((long)FLAG_1 << 32);
				   else               ctr = ctr | ((long)FLAG_1 << 32);
			   	   index += 2;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("iC", index)) {
				   if(plus) ctr = ctr & ~((long)FLAG_8 << 32);
				   else               ctr = ctr | ((long)FLAG_8 << 32);
			   	   index += 2;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("rvC", index)) {
				   if(plus) ctr = ctr & ~((long)SHAPE_C << 32);
				   else               ctr = ctr | ((long)SHAPE_C << 32);
			   	   index += 3;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("tbC", index)) {
			   	   index += 3;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("tpC", index)) {
			   	   index += 3;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("cA", index)) {
				   // Alignment lives in bits 52..55; they are cleared first so that cA, rA and lA
				   // replace each other.
				   ctr = ctr & (~0xF0000000000000L);
				   ctr = ctr | ((long)SHAPE_A << 40);
			   	   index += 2;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("rA", index)) {
				   ctr = ctr & (~0xF0000000000000L);
				   ctr = ctr | ((long)SHAPE_B << 40);
			   	   index += 2;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("lA", index)) {
				   ctr = ctr & (~0xF0000000000000L);
			   	   index += 2;
			   	   front = false;
			   }
			   else
			   if(view.startsWith("N", index)) {
				   // This clears every style bit and resets lines and rows to 1.
				   ctr = 0;
				   lines = 1;
				   rows = 1;
				   index += 1;
				   front = false;
			   }
			   
			  
			   // front is still true after a number was read or when nothing in the first chain
			   // matched. Commands that take a number, and uC, stC and the size commands, are
			   // tried here.
			   if(front) {
			     if(view.startsWith("P", index)) {
			   	     // Any value from 1 to 99 is replaced by 50, while 0, 100 and values above 100
			   	     // are kept.
			   	     if(number != 100) {
			   	        if(number > 0 && number < 100) {
			   	          number = 50;
					  	}
					 }
					 
					 // Example: ESC|30P becomes 0x15 | 3<<16 | 50<<32.
					 long texc = (long)(KIND_3<<16 | LIMIT);
					 texc = texc | (long)number<<32;
			   	     lb.add(texc);
			   	     
			   	     index += 1;  //Jump P
			   	     
			   	     front  = false;  //end command set
			   	  }
				  else   
			      if(view.startsWith("fP", index)) {
			   	     index += 2;
			   	     lb.add((long)(KIND_4<<16 | LIMIT) | (long)number<<32);
			   	     
				   }
			     else 
				if(view.startsWith("sP", index)) {
				   index += 2;
			   	   front = false;
			   	}
				else
				if(view.startsWith("B", index)) {
				   // An entry is added only when digits were given and the value is 1..20;
				   // otherwise the command is consumed and dropped.
				   if(argm == true) {
					 if(number > 0 && number <= 20) {
					     lb.add((long)(KIND_5<<16 | LIMIT) | (long)number<<32);
					 }
				   }
			   	   front   = false;
			   	   index++;
			  	}
				else
			  	if(view.startsWith("lF", index)) {
	               index += 2;
	               // With no digits the count is 1. Values above 10000 are replaced by 9999.
	               if(argm == false) number = 1;
	               if(number > 10000) number = 9999;
					 
	               lb.add((long)(KIND_8<<16 | LIMIT) | (long)number<<32);
	               
	               front = false;
				}
				else
				if(view.startsWith("uF", index)) {
	               index += 2;
				}
				else
				if(view.startsWith("rF", index)) {
	               index += 2;
				}
				else
				if(view.startsWith("E", index)) { //跳过其后 number 个字符
					if(argm == false) number = 1;
					else if(number > 999) number = 999;
					// The skip count is clamped so that the jump ends no later than the string's
					// end. For example, with E at index 8 of a length-10 string and a count of 5,
					// the count becomes 1 and index becomes 10.
					if(view.length() <= index + number)
					   number = (view.length()-1) - index;
					index += number + 1;
				}
				else
				if(view.startsWith("R", index)) { //跳过其后 number 个字符
					if(argm == false) number = 1;
					else if(number > 999) number = 999;
					if(view.length() <= index + number)
					   number = (view.length()-1) - index;
					index += number + 1;
				}
				else
				if(view.startsWith("fT", index)) {
				   index += 2;
			   	}
				else
			    if(view.startsWith("uC", index)) {
				   if(plus) { ctr = ctr & ~((long)FLAG_4 << 32);}
				   else               { ctr = ctr | ((long)FLAG_4 << 32); }
			   	   index += 2;
				   }
				else
			    if(view.startsWith("stC", index)) {
				   if(plus) { ctr = ctr & ~((long)FLAG_2 << 32);}
				   else               { ctr = ctr | ((long)FLAG_2 << 32); }
			   	   index += 3;
				    }
				else
			    if(view.startsWith("rC", index)) {
			   	   index += 2;
				   }
				else
			    if(view.startsWith("sC", index)) {
				   index += 2;
				   }
				else
				if(view.startsWith("C", index)) {
				   // Values 1..4 choose preset sizes: 0x1000000000L puts 1 in the lines field at
				   // bit 36, and 0x10000000000L puts 1 in the rows field at bit 40. Any other
				   // value leaves the size unchanged.
				   switch(number) {
					   	case 1: lines = 1; rows = 1; ctr = ctr & (~0xFF000000000L); break;
					   	case 2: lines = 2; rows = 1; ctr = ctr & (~0xFF000000000L); ctr = ctr | 0x1000000000L;  break;
					   	case 3: lines = 1; rows = 2; ctr = ctr & (~0xFF000000000L); ctr = ctr | 0x10000000000L;  break;
					   	case 4: lines = 2; rows = 2; ctr = ctr & (~0xFF000000000L); ctr = ctr | 0x11000000000L;  break;
					   	default:break;
					   }
                  index++;
				} 
				else
				if(view.startsWith("hC", index)) {
                    if(number > 0 && number <= 8) {
                 	   lines = number;
                 	   ctr = ctr & (~0xFF000000000L);
                 	   // Both fields are rewritten from the registers. Example: with rows 2,
                 	   // ESC|3hC sets lines to 3 and stores ((1<<4)|2)<<36.
                 	   ctr = ctr | (long)((rows -1)<<4 | (lines -1))<<36;
                    }
                    index += 2;
				}
					
				else 
				if(view.startsWith("vC", index)) {
	               if(number > 0 && number <= 8) {
	            	  rows = number;
	                  ctr = ctr & (~0xFF000000000L);
	                  ctr = ctr | (long)((rows -1)<<4 | (lines -1))<<36;
	                }
	               index += 2;
	           }
				else 
				if(view.startsWith("fC", index)) {   // fCx 
	               index += 2;
				}
			   }
			   // This offsets the loop's index++, so the next pass starts at the first character
			   // after the sequence. For an unknown command, that is the character just after ESC|
			   // and its number, which is then read as text.
			   index--;
			}
			else {
				// Plain ASCII text is stored with the current style; its KIND bits stay zero.
				lb.add(ctr | outCh);        //字符码加当前样式
			}
			}
			index++;
	      }
		
		// The list holds boxed Long values, which are unboxed into the returned array in the same
		// order.
		long[] vit =new long[lb.size() ];
		for(index = 0; index < lb.size(); index ++) {
			vit[index] = ((Long)lb.get(index)).longValue();
		}

		return vit;
    }
 }
