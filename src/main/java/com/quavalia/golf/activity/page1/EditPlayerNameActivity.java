/*
 * Lets the user edit the name of a player passed in the launching intent and send it to the server
 * with a status flag. initActivity reads the player and fills the text box. The two click handlers
 * each set delStatus and call updatePlayerName, which posts the id, name and flag and closes the
 * screen once the call succeeds.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.palyerNameModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;

public class EditPlayerNameActivity extends BaseActivity {
    /**
     * Status sent with each update. The delete button sets it to "1" and the title's right button
     * sets it to "2" just before sending.
     */
    private String delStatus ="2";
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.edit_add_palyer)
    EditTextWithDel editAddPalyer;
    @Bind(R.id.btn_del_palyername)
    Button btnDelPalyername;
    /**
     * Set in initActivity and read by every update, so updatePlayerName must not run before
     * initActivity.
     */
    private palyerNameModel playerName;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_palyer_name;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Needs a Serializable extra under "player". With no extras, or with a value of another
        // type, this line fails and the screen cannot start.
        playerName = (palyerNameModel)getIntent().getExtras().getSerializable("player");
        editAddPalyer.setText(playerName.getPlayName());
    }

    @Override
    public void bindBtnEvent() {
        btnDelPalyername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button sends nothing while the text box is empty, but the title
                // button sends whatever the box holds.
                if(NotNull.isNotNull(editAddPalyer.getText().toString())){
                    delStatus="1";
                    updatePlayerName ();
                }
            }
        });
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delStatus="2";
                updatePlayerName();
            }
        });

    }

    /**
     * 更新球号
     */
    public void updatePlayerName (){
        // The name sent is the box's current text, not the value read at start, so edits made
        // before the tap are included.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id",playerName.getId());
        params.put("playName", editAddPalyer.getText().toString());
        params.put("delStatus ", delStatus );
        //封装回调
        new BaseTaskCall<>(
                mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class).
                updatePlayerName(params)
                ).handleResponse(new BaseTaskCall.ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // Only success closes the screen. On failure it stays open with the typed name
                // still in place.
                finish();
            }

            @Override
            public void onFail() {

            }
        });
    }
}
