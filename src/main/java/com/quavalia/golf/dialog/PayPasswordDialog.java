/*
 * Shows a centered payment dialog with a venue name, a price and six one-digit cells, fills the
 * cells from an on-screen number keyboard, and hands the six-digit string to the caller's Handler.
 * The constructor builds every view and the AlertDialog once, and the same dialog is then shown
 * and dismissed repeatedly, so cell contents persist between showings. Each key press goes through
 * onKey, which turns a key code into a digit in the shared text field and passes it to setText.
 * setText fills the first empty cell and, once all six are full, stores strPwd and enables the pay
 * button. The pay click sends strPwd in a message with what 600 and closes the dialog.
 */
package com.quavalia.golf.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;

public class PayPasswordDialog implements View.OnClickListener {
    private Activity activity;
    private View mDialogView;
    private ImageButton ibtnClose;
    private AlertDialog payDialog;
    private Context mContext;

    /**
     * Six cells that each hold one digit; setText and the delete key both assume the cells fill
     * strictly left to right, so code that writes a cell directly must keep that order.
     */
    private TextView tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6;
    private KeyboardView keyboardView;// 自定义键盘
    private Keyboard keyboard;// 键盘
    private LinearLayout llEdit;// 编辑框布局
    private Button btnPay;// 支付按钮
    private TextView textName, textPrice;

    /**
     * Digit chosen by the current key press; onKey reads it and resets it to null at its end, and
     * it stays null for keys that enter nothing.
     */
    private String text = null;

    private Handler mHandler;
    /**
     * Last complete six-digit entry, written only when all cells are full; a later delete leaves
     * the old value here but disables the pay button.
     */
    private String strPwd;
    private String ballparkName;
    private String money;

    public PayPasswordDialog(Context context, Handler handler, String name, String price) {
        // Throws ClassCastException unless the context is an Activity, because the AlertDialog is
        // built from it.
        activity = (Activity) context;
        mHandler = handler;
        ballparkName = name;
        money = price;
        mContext = context;
        // Must run after the name and price are stored, because initView writes them into the text
        // views.
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that showDialog can later set it as the dialog's content.
        mDialogView = inflater.inflate(R.layout.dialog_pay_password, null);
        ibtnClose = (ImageButton) mDialogView.findViewById(R.id.dialog_pay_ib_close);
        // 初始化控件
        tvCode1 = (TextView) mDialogView.findViewById(R.id.tv_code1);
        tvCode2 = (TextView) mDialogView.findViewById(R.id.tv_code2);
        tvCode3 = (TextView) mDialogView.findViewById(R.id.tv_code3);
        tvCode4 = (TextView) mDialogView.findViewById(R.id.tv_code4);
        tvCode5 = (TextView) mDialogView.findViewById(R.id.tv_code5);
        tvCode6 = (TextView) mDialogView.findViewById(R.id.tv_code6);
        keyboardView = (KeyboardView) mDialogView.findViewById(R.id.keyboard_view);
        llEdit = (LinearLayout) mDialogView.findViewById(R.id.dialog_layout_text_pwd);
        btnPay = (Button) mDialogView.findViewById(R.id.btn_gopay);
        btnPay = (Button) mDialogView.findViewById(R.id.btn_gopay);
        textName = (TextView) mDialogView.findViewById(R.id.dialog_pay_ballpark_name);
        textPrice = (TextView) mDialogView.findViewById(R.id.dialog_pay_price);

        textName.setText(ballparkName);
        // The price is shown as given, with only the ¥ sign in front; no formatting or rounding is
        // applied.
        textPrice.setText("¥" + money);

        // 初始化自定义键盘
        initKeyBroad();
        // Every click routes to onClick, which branches on the view id.
        ibtnClose.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        tvCode1.setOnClickListener(this);
        tvCode2.setOnClickListener(this);
        tvCode3.setOnClickListener(this);
        tvCode4.setOnClickListener(this);
        tvCode5.setOnClickListener(this);
        tvCode6.setOnClickListener(this);

        // The dialog is created here but stays empty until showDialog sets its content view.
        payDialog = new AlertDialog.Builder(activity).create();
    }

    /**
     * Loads the number keyboard layout from XML, shows it with key preview on, and installs the
     * listener that turns key codes into digits.
     */
    @SuppressLint("NewApi")
    private void initKeyBroad() {


        /**
         *  初始化键盘
         */
        keyboard = new Keyboard(mContext, R.xml.number_keyboard_key);

        /**
         * 给键盘控件定义键盘
         */
        keyboardView.setKeyboard(keyboard);
        /**
         * 启用键盘控件
         */
        keyboardView.setEnabled(true);
        /**
         * 定义键盘点击的预览设置，是否设置预览事件
         */
        keyboardView.setPreviewEnabled(true);
        /**
         * 设置可见状态
         */
        keyboardView.setVisibility(View.VISIBLE);
        /**
         * 不适配系统窗口
         */
        keyboardView.setFitsSystemWindows(false);
        // 添加键盘的事件监听
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            // Only onKey reacts to input; text, swipe, press and release events are ignored.
            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeUp() {
            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            // Runs once per key. The switch either sets text to a digit or handles an action key,
            // and the shared tail then enters any digit that was set; for example, code 55 sets
            // text to "7", which setText places in the first empty cell.
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {

                // Codes 49 to 57 give digits 1 to 9 and 58 gives 0, so 0 sits after 9 rather than
                // at 48. The keyboard XML must send these same codes, or keys fall through and
                // enter nothing.
                switch (primaryCode) {
                    // Only turns off the key preview; no character is entered.
                    case -1:
                        // Nothing in this class turns the preview back on after this key, -3 or
                        // -5.
                        keyboardView.setPreviewEnabled(false);
                        break;
                    case 58:// 键盘上的0键
                        text = "0";
                        break;
                    case 57:// 57是ASCII码
                        text = "9";
                        break;
                    case 56:// 56是ASCII码
                        text = "8";
                        break;
                    case 55:// 55是ASCII码
                        text = "7";
                        break;
                    case 54:// 54是ASCII码
                        text = "6";
                        break;
                    case 53:// 53是ASCII码
                        text = "5";
                        break;
                    case 52:// 52是ASCII码
                        text = "4";
                        break;
                    case 51:// 51是ASCII码
                        text = "3";
                        break;
                    case 50:// 50是ASCII码
                        text = "2";
                        break;
                    case 49:// 49是ASCII码
                        text = "1";
                        break;
                    // Hides the keyboard without entering a character.
                    case -3:
                        keyboardView.setPreviewEnabled(false);
                        // The keyboard is hidden as INVISIBLE; tapping any cell or the edit row
                        // brings it back through showKeyboard.
                        hideKeyboard();
                        break;
                    // Backspace clears the last filled cell. The checks run from six filled cells
                    // down to one, so the first match marks the end of the filled run: with cells
                    // 1 to 3 filled, the six-, five- and four-cell checks fail and the three-cell
                    // check clears cell 3. With no cell filled, nothing is cleared.
                    case -5:
                        keyboardView.setPreviewEnabled(false);
                        // Cleared so that the shared tail enters no digit after a delete.
                        text = null;
                        if(NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString(), tvCode4.getText().toString(), tvCode5.getText().toString(), tvCode6.getText().toString())){
                            tvCode6.setText("");
                        }else if(NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString(), tvCode4.getText().toString(), tvCode5.getText().toString())){
                            tvCode5.setText("");
                        }else if(NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString(), tvCode4.getText().toString())){
                            tvCode4.setText("");
                        }else if(NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString())){
                            tvCode3.setText("");
                        }else if(NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString())){
                            tvCode2.setText("");
                        }else if(NotNull.isNotNull(tvCode1.getText().toString())){
                            tvCode1.setText("");
                        }
                        // Any delete leaves fewer than six digits, so paying stays blocked until
                        // setText fills the last cell again; this also runs when nothing was
                        // cleared.
                        btnPay.setEnabled(false);
                        break;
                }
                // Enters the digit set by this key, then clears text so keys that do not set it
                // enter nothing.
                if (NotNull.isNotNull(text)) {
                    setText(text);
                    text = null;
                }
            }
        });
    }

    /**
     * Makes the keyboard visible from either GONE or INVISIBLE; onClick calls it for the cells and
     * the edit row.
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {

            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the keyboard keeps its space in the dialog layout.
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {

            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The parameter text shadows the field of the same name; changes here leave the field alone,
     * and onKey resets the field itself.
     */
    private void setText(String text) {
        if (!NotNull.isNotNull(tvCode1.getText().toString())) {
            tvCode1.setText(text);
            // Sets the focus target for directional navigation to the next cell; this does not
            // move focus by itself.
            tvCode1.setNextFocusRightId(R.id.tv_code2);
            tvCode1.setNextFocusDownId(R.id.tv_code2);
            // The following ifs still run in this same call. Emptying text here keeps the next
            // cell's check, which would now pass, from copying the same digit into it.
            text = "";
        }
        // Example: cells 1 and 2 hold 1 and 2 and the digit is 7. This block is skipped because
        // cell 2 is filled, the next block writes 7 into cell 3, and the later blocks can only
        // write the empty string.
        if (NotNull.isNotNull(tvCode1.getText().toString()) && !NotNull.isNotNull(tvCode2.getText().toString())) {
            tvCode2.setText(text);
            tvCode2.setNextFocusRightId(R.id.tv_code3);
            tvCode2.setNextFocusDownId(R.id.tv_code3);
            text = "";
        }
        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString()) && !NotNull.isNotNull(tvCode3.getText().toString())) {
            tvCode3.setText(text);
            tvCode3.setNextFocusRightId(R.id.tv_code4);
            tvCode3.setNextFocusDownId(R.id.tv_code4);
            text = "";
        }
        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString()) && !NotNull.isNotNull(tvCode4.getText().toString())) {
            tvCode4.setText(text);
            tvCode4.setNextFocusRightId(R.id.tv_code5);
            tvCode4.setNextFocusDownId(R.id.tv_code5);
            text = "";
        }
        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString(), tvCode4.getText().toString()) && !NotNull.isNotNull(tvCode5.getText().toString())) {
            tvCode5.setText(text);
            tvCode5.setNextFocusRightId(R.id.tv_code6);
            tvCode5.setNextFocusDownId(R.id.tv_code6);
            text = "";
        }
        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString(), tvCode4.getText().toString(), tvCode5.getText().toString()) && !NotNull.isNotNull(tvCode6.getText().toString())) {
            // Cell 6 sets no focus target and does not reset text, because no block after it
            // writes a cell. When all six cells are already full, every block is skipped and the
            // extra digit is dropped.
            tvCode6.setText(text);
        }

        // Runs after every entered digit. Once all six cells are full, the digits are joined in
        // cell order, so cells 1,2,3,4,5,6 give 123456, and the pay button is enabled.
        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(), tvCode3.getText().toString(), tvCode4.getText().toString(), tvCode5.getText().toString(), tvCode6.getText().toString())) {
            strPwd = tvCode1.getText().toString() + tvCode2.getText().toString() + tvCode3.getText().toString() + tvCode4.getText().toString() + tvCode5.getText().toString() + tvCode6.getText().toString();
            btnPay.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_pay_ib_close:
                closeDialog();
                break;
            // The edit row and each cell only reopen the keyboard; they do not choose an input
            // position, which stays the first empty cell.
            case R.id.dialog_layout_text_pwd:
            case R.id.tv_code1:
            case R.id.tv_code2:
            case R.id.tv_code3:
            case R.id.tv_code4:
            case R.id.tv_code5:
            case R.id.tv_code6:
                showKeyboard();
                break;
            case R.id.btn_gopay:
                // The progress dialog is not hidden anywhere in this class, so it stays up after
                // this dialog closes.
                ProgressDialogUtil.showProgressDialog(mContext, "正在请求支付...", true);
                Message msg = new Message();
                // The caller's Handler must check for what 600. obj carries the six-digit string,
                // or null if setText has not yet completed an entry.
                msg.what = 600;
                msg.obj = strPwd;
                mHandler.sendMessage(msg);
                closeDialog();
                break;
        }
    }

    /**
     * 弹出支付对话框
     */
    public void showDialog() {
        // A second call while the dialog is showing does nothing.
        if (payDialog != null && !payDialog.isShowing()) {

            payDialog.show();
            // setContentView comes after show because AlertDialog installs its own content when it
            // is first shown, which would replace a view set earlier.
            payDialog.setContentView(mDialogView);
            Window w = payDialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            // Full screen width, height that fits the content, centered, with the AnimBottom
            // window animation.
            w.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
        }
    }

    /**
     * 关闭弹出框
     */
    public void closeDialog() {
        // Dismissing keeps the dialog and its views, so the digits entered stay in the cells for
        // the next showDialog.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

}
