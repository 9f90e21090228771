/*
 * A row of single-character EditText boxes that together collect one short code, moving focus box
 * by box as characters are typed or deleted. setGroParkNumType must run first: it sizes the box
 * and watcher arrays and builds the boxes, and every other method indexes into them. Each box's
 * CustomTextWatcher advances focus, uppercases letters in letter boxes, rejoins all boxes into
 * parkStr and passes it to the listener on every change. The key listener steps focus back on
 * delete, and the touch listener sends any tap to the next empty box; pos tracks the box that
 * takes input, and the focus code makes the other boxes non-focusable so typing lands there.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.TagUtil;

//text长度为1，字会向左走
public class GroupEditTextViewNew extends LinearLayout implements
        View.OnTouchListener, View.OnKeyListener
{
    private EditText[] fastpark_text;
    /**
     * One watcher per box, at the same index as its EditText; the watcher's isChar flag marks a
     * letter box.
     */
    private CustomTextWatcher[] textWatchers; //fastpark_text的代理
    
    private int GroParkNumType;
    private LinearLayout ll_parent;
    /**
     * Trimmed text of all boxes joined in order; initEditFocus uses its length to pick which box
     * gets focus.
     */
    private String parkStr = "";

    public static int  OnlyNumber = 0; //全数字类型
    public static int  OneCharAndNumber = 1; //第一位字母，其他为数字的组合
    
    /**
     * Index of the box that currently takes input; onKey clears and steps back from it, and
     * initEditFocus, clearTextStr and the watcher move it.
     */
    private int pos = 0;
    
    private int fastTextCount; //edittext的输入框总数
    private Context context;
    /**
     * Length of parkStr after the previous watcher run; comparing it with the new joined length
     * lets the watcher advance focus only when the text did not shrink.
     */
    private int length = 0;
    
    private OnInputFinishListener onInputFinishListener = null;
    public GroupEditTextViewNew(Context context)
    {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // ll_parent is this view itself and the boxes become its direct children.
        ll_parent = (LinearLayout) inflater.inflate(
                R.layout.item_pub_group_text_new, this);
    }
    
    public GroupEditTextViewNew(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_parent = (LinearLayout) inflater.inflate(
                R.layout.item_pub_group_text_new, this);
    }
    
    /**
     * Sets the number of boxes, allocates both arrays at that size and builds the boxes; returns
     * this so setup calls such as setGroCharLoc can be chained.
     */
    public GroupEditTextViewNew setGroParkNumType(int groEditLen) {
    	this.fastTextCount = groEditLen;
    	
        this.fastpark_text = new EditText[fastTextCount];
        this.textWatchers = new CustomTextWatcher[fastTextCount];
        initView(); //在这进行初始化edittext
    	
    	return this;
    }
    
    //设置是字母的locs
    public void setGroCharLoc(Integer[] groEditLocs){
    	// Each entry is a box index that must be below the count given to setGroParkNumType; those
    	// boxes take text input and their watchers accept only one letter. For example {0} on a
    	// 7-box row makes only the first box a letter box.
    	int length = groEditLocs.length;
		for (int i = 0; i < length;i++) {
			int pos = groEditLocs[i];
			fastpark_text[pos].setInputType(InputType.TYPE_CLASS_TEXT);
			textWatchers[pos].setChar(true);
		}
    }
    
    //全是char
	public void setGroAllChar() {
			// Same as setGroCharLoc with every box index listed.
			int length = fastpark_text.length;
			for (int i = 0; i < length; i++) {
				fastpark_text[i].setInputType(InputType.TYPE_CLASS_TEXT);
				textWatchers[i].setChar(true);
			}
		}
    //针对EdittTxt样式初始化
    private void initView()
    {
    	// Removes any boxes from an earlier call, so calling setGroParkNumType again rebuilds the
    	// row instead of appending to it.
    	ll_parent.removeAllViews();
    	
        // One filter array and one LayoutParams are shared by all boxes; width 0 with weight 1
        // gives every box an equal share of the row.
        InputFilter[] filters = { new InputFilter.LengthFilter(1) }; //长度为1
        LayoutParams lp = new LayoutParams(0 ,
                LayoutParams.MATCH_PARENT , 1.0f);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , 1.35f ,
                getResources().getDisplayMetrics());    
        for (int i = 0 ; i < fastTextCount ; i++)
        {
            fastpark_text[i] = new EditText(context);
            fastpark_text[i].setLayoutParams(lp);
            fastpark_text[i].setGravity(Gravity.CENTER);
            fastpark_text[i].setPadding(0, padding, 0, 0); //起到1pt的居中效果
            fastpark_text[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            fastpark_text[i].setFilters(filters);
            fastpark_text[i].setTextSize(TypedValue.COMPLEX_UNIT_SP , 25);
            fastpark_text[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置文字样式为粗体
            // The end boxes get their own backgrounds; with a single box only the left one is used
            // because the i == 0 branch is checked first.
            if (i == 0){
            	fastpark_text[i].setBackgroundResource(R.drawable.park_left_img_n);
            }else if (i == fastTextCount-1){
            	fastpark_text[i].setBackgroundResource(R.drawable.park_right_img_n);
            }else{
            	fastpark_text[i].setBackgroundResource(R.drawable.service_center_img_n);
            }
            
            fastpark_text[i].setOnTouchListener(this);
            fastpark_text[i].setOnKeyListener(this);
            
            // Stored at the same index as its box so setGroCharLoc and setGroAllChar can reach it
            // later.
            textWatchers[i] = new CustomTextWatcher(fastpark_text[i]);
            fastpark_text[i].addTextChangedListener(textWatchers[i]);
            ll_parent.addView(fastpark_text[i]);
        }
    }
    
    public interface OnInputFinishListener {
    	void onInputFinish(String parkStr);
	}
    
    public void setOnInputFinishListener (OnInputFinishListener onInputFinishListener) {
    	this.onInputFinishListener = onInputFinishListener;
	}
    
    public void initEditFocus()
    {
    	
        // Nothing entered yet: boxes 1 onward lose focusability and the soft keyboard is opened on
        // box 0; box 0's own focusable flag is not changed here.
        if("".equals(parkStr)){
        	for (int i = fastTextCount - 1; i > 0; i--)
            {       	
                fastpark_text[i].setFocusable(false);
            }
            fastpark_text[0].requestFocus();
            fastpark_text[0].setCursorVisible(true);
            InputMethodManager inputManager = (InputMethodManager) fastpark_text[0].getContext().getSystemService(Context.INPUT_METHOD_SERVICE);   
            inputManager.showSoftInput(fastpark_text[0], 0);
        }else{
        	// Otherwise the box right after the entered text gets focus, e.g. parkStr "AB" on 7
        	// boxes focuses box 2; len is never negative, so a full string falls to the else
        	// branch and focuses the last box, ready for delete.
        	int len = parkStr.length();
        	for (int i = fastTextCount - 1; i >=0; i--)
            {       	
                fastpark_text[i].setFocusable(false);
            }
        	if (len>=0 && len < fastTextCount) {
        		fastpark_text[len].setFocusable(true);
                fastpark_text[len].setFocusableInTouchMode(true);
                fastpark_text[len].requestFocus();
                pos = len;
                // Puts the cursor after any character already in that box.
                fastpark_text[len].setSelection(fastpark_text[len].getText().toString().length());
			}else {
				fastpark_text[fastTextCount-1].setFocusable(true);
				fastpark_text[fastTextCount-1].setFocusableInTouchMode(true);
				fastpark_text[fastTextCount-1].requestFocus();
				pos = fastTextCount-1;
				fastpark_text[fastTextCount-1].setSelection(fastpark_text[pos].getText().toString().length());
			}
        }

    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Any press on a box reroutes focus to the box initEditFocus picks, so input cannot start
        // in the middle; returning false lets the EditText still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        	initEditFocus();
        return false;
    }
    
    /**
     * 功能描述：如果删除则需要修改pos的位置，并定位到前退一个
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the key-down of delete is handled; at pos 0 nothing changes, and false is returned
        // so the box's own delete handling still runs.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (pos > 0)
            {
            	TagUtil.showLogDebug("##" + pos);
            	// A filled last box is cleared in place and keeps focus; otherwise the box before
            	// pos is cleared and pos steps back. Example with 4 boxes, pos 3 and box 3 filled:
            	// the first delete clears box 3, the next clears box 2 and sets pos to 2.
            	if (pos == fastTextCount-1 && !"".equals(fastpark_text[pos].getText().toString())) {
            		fastpark_text[pos].setText("");
                    fastpark_text[pos].setFocusable(true);
                    fastpark_text[pos].setFocusableInTouchMode(true);
                    fastpark_text[pos].requestFocus();
				} else {
					fastpark_text[pos-1].setText(""); //前一个edittext也清空
	                fastpark_text[--pos].setFocusable(true);
	                fastpark_text[pos].setFocusableInTouchMode(true);
	                fastpark_text[pos].requestFocus();
				}
                
	            // Leaves only the box at pos focusable so the next keystroke goes there.
	            for (int i = 0; i < fastTextCount; i++)
	            {
	                if (i != pos)
	                    fastpark_text[i].setFocusable(false);
	            }
            }
        }
        return false;
    }
    
    //初始化
    public void setTextStr(String str)
    {
        if (str != null)
        {
            // parkStr is set even when the length does not match and no box gets filled.
            parkStr = str;
            int len = str.length();
            // Only a string of exactly fastTextCount chars is spread one char per box; each box is
            // then made non-focusable and disabled, showing the code read-only. Each setText also
            // runs that box's watcher, which rejoins parkStr and calls the listener.
            if (len == fastTextCount)
            {
                for(int i=0;i<len;i++){
                	String strings =str.substring(i, i+1);
                	fastpark_text[i].setText(strings);
                	fastpark_text[i].setFocusable(false);
                	fastpark_text[i].setEnabled(false);
                }
            }
        }
    }
    
    //初始化
    public void clearTextStr() {

		// Clears from the last box to the first, each setText running that box's watcher; focus
		// and pos end on box 0.
		for (int i = fastTextCount - 1; i >= 0; i--) {
			fastpark_text[i].setText("");

			if (i == 0) {
				fastpark_text[0].setFocusable(true);
				fastpark_text[0].setFocusableInTouchMode(true);
				fastpark_text[0].requestFocus();
				pos = 0;
			}
		}
	}
    
  //初始化
    public void setTextString(String str) {
		if (str != null) {
			parkStr = str;
			int len = str.length();
			// Same filling as setTextStr(String), but the boxes stay editable and focus goes to
			// the last box.
			if (len == fastTextCount) {
				for (int i = 0; i < len; i++) {
					String strings = str.substring(i, i + 1);
					fastpark_text[i].setText(strings);
				}
				fastpark_text[fastTextCount - 1].setFocusable(true);
				fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
				fastpark_text[fastTextCount - 1].requestFocus();
			}
		}
	}
    
    //初始化
    public void setTextStr(String str,boolean isFocus){
    	if(str!=null){
    		parkStr = str;
    		int len = str.length();
    		// Boxes become focusable and enabled according to isFocus; afterwards the last box is
    		// made focusable and focused with a visible cursor at its end, whatever isFocus is,
    		// while box 0 hides its cursor.
    		if(len==fastTextCount){
    			for(int i=0;i<len;i++){
                	String strings =str.substring(i, i+1);
                	fastpark_text[i].setText(strings);
                	fastpark_text[i].setFocusable(isFocus);
                	fastpark_text[i].setEnabled(isFocus);
                }
    			fastpark_text[0].setCursorVisible(false);
                EditText editText = fastpark_text[fastTextCount - 1];
                editText.setSelection(editText.getText().toString().length());
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.setCursorVisible(true);
                editText.setSelection(editText.getText().toString().length());
    		}
    	}
    }
    
    public EditText getEditView(){
    	// Returns the last box; setGroParkNumType must have run first.
    	return fastpark_text[fastTextCount-1];
    }
    
    //功能描述：获取edittext的字符结果
    private String getEditString(){
    	// Empty boxes add nothing, so the length counts filled boxes, e.g. boxes A, 1, empty, 2
    	// give "A12".
    	String str = "";
    	for (int i = 0; i < fastTextCount; i++) {
    		str+=fastpark_text[i].getText().toString().trim();
		}
    	return str;
    }
    
    /**
     * No bounds check: i must be below the box count.
     */
    public EditText getEditText(int i){
    	return fastpark_text[i];
    }

    /**
     * The constructor ignores its EditText, so onTextChanged finds the box to act on by checking
     * focus and focusability across all boxes.
     */
    private class CustomTextWatcher implements TextWatcher {
    	/**
    	 * True for letter boxes: anything but one letter is rejected and lowercase letters are
    	 * uppercased.
    	 */
    	private boolean isChar = false;
		public CustomTextWatcher(EditText e)
		{
		}
		public void setChar(boolean isChar){
			this.isChar = isChar;
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count){
			/**
			 * 功能描述：
			 * 				1、非字母，弹出toast，清楚当前光标前位置的值
			 * 				2、当光标未在最后一个的情况下，输入value则光标后移
			 * 				3、获取parkStr
			 */
			//不是字母，弹出toast，清楚当前光标前位置的值
			if(isChar && !TextUtils.isEmpty(s) && !s.toString().matches("[a-zA-Z]")){
				// s is the whole text of the changed box, at most one char because of the length
				// filter. Each focusable box is cleared and refocused; clearing re-enters this
				// method with empty s, which skips this check.
				TagUtil.showToast("请输入字母或数字");
				for (int i = 0; i < fastTextCount; i++)
                {
					if (fastpark_text[i].isFocusable()) {
						if (fastpark_text[i].getText().toString().length() > 0) {
							fastpark_text[i].setText("");
						}
						fastpark_text[i].setFocusable(true);
						fastpark_text[i].setFocusableInTouchMode(true);
						fastpark_text[i].requestFocus();
						parkStr = getEditString();
					}else{
						fastpark_text[i].setFocusable(false);
					}
                }
			}
			
			/**
			 * 功能描述：
			 * 				1、当pos为最后一个输入框，光标不会自动后移
			 * 				2、小写自动转大写
			 * 				3、pos不为最后一个输入框，pos自动后移
			 */
			
			for (int i = 0; i < fastTextCount; i++) {
				//当pos为最后一个输入框，光标不会自动后移
				if (i == fastTextCount - 1 && fastpark_text[fastTextCount-1].isFocused()) {
					// A focused last box keeps focus and pos; only the letter case is fixed.
					// Because this branch catches a focused last box, the advance branch below
					// never runs for it, so i + 1 stays in range.
					fastpark_text[fastTextCount-1].setFocusable(true);
					fastpark_text[fastTextCount-1].setFocusableInTouchMode(true);
					fastpark_text[fastTextCount-1].requestFocus();
					fastpark_text[fastTextCount-1].setSelection(fastpark_text[fastTextCount-1].getText().length());
					pos = fastTextCount - 1;
					//小写自动转大写
					if(isChar && s.toString().matches("[a-z]")){
						// setText with the uppercase letter re-enters this method for the same
						// box.
						fastpark_text[i].setText(s.toString().toUpperCase());
					}
					break;
				}
				//小写自动转大写,pos自动后移
				if(fastpark_text[i].isFocused() && fastpark_text[i].getText().toString().length() == 1 && length<= getEditString().length()){
					//小写自动转大写
					if(isChar && s.toString().matches("[a-z]")){
						fastpark_text[i].setText(s.toString().toUpperCase());
					}
					// A focused box that now holds one char passes focus to the next box, but only
					// if the joined text is at least as long as after the previous change.
					// Example: length 2, typing into box 2 gives 3, so focus moves to box 3 and
					// pos becomes 3.
					fastpark_text[i].setFocusable(false);
	                fastpark_text[i+1].setFocusable(true);
	                fastpark_text[i+1].setFocusableInTouchMode(true);
	                fastpark_text[i+1].requestFocus();
	                fastpark_text[i+1].setSelection(fastpark_text[i+1].getText().toString().length());
	                pos = i + 1;
	                break;
				}
				
			}

			// Recomputed after every change, clears included, and handed to the listener each
			// time, not only when all boxes are filled.
			parkStr = getEditString();
			length = parkStr.length();
			
			if (onInputFinishListener != null) 
				onInputFinishListener.onInputFinish(parkStr);
		}

		public void afterTextChanged(Editable s)
		{

		}

	}
}
