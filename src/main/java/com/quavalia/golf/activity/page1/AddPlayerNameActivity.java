/*
 * Lists the current user's saved player names, lets the user add a new one and returns a chosen
 * name to the caller. getPlayerNameList fetches the list for the stored userId and rebuilds the
 * ListView adapter. It runs on every onResume and after each successful add, so changes made in
 * EditPlayerNameActivity appear on return. Tapping a row sends the name back as the "playerName"
 * extra with RESULT_OK and closes the screen, while each row's edit button opens the editor for
 * that player.
 */
package com.quavalia.golf.activity.page1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.palyerNameModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;
import java.util.List;

//添加球手
public class AddPlayerNameActivity extends BaseActivity {
    /**
     * Stays null until the first successful load and is replaced on each reload; row positions
     * index into it.
     */
    private List<palyerNameModel> listPlayerName;
    @Bind(R.id.title)
    TitleView   title;
    @Bind(R.id.ib_add_palyer)
    ImageButton ibAddPalyer;
    @Bind(R.id.edit_add_palyer)
    EditTextWithDel editAddPalyer;
    @Bind(R.id.palyer_name_listview)
    ListView      palyerNameListview;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_palyer_name;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once at creation picks up names changed by the edit screen.
        getPlayerNameList();
    }

    @Override
    public void bindBtnEvent() {
        ibAddPalyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends nothing. The text is read again for the request, so it is sent
                // as typed, without trimming.
                if (NotNull.isNotNull(editAddPalyer.getText().toString())) {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("appUserId", App.sp.getString("userId", ""));
                    param.put("playName", editAddPalyer.getText().toString());
                    BaseTaskCall taskCall = new BaseTaskCall(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).addPlayerName(param));
                    taskCall.handleResponse(new BaseTaskCall.ResponseListener() {
                        @Override
                        public void onSuccess(Object o) {
                            // The list is fetched again instead of being appended to locally, so
                            // the view shows what the server returns.
                            getPlayerNameList();
                        }

                        @Override
                        public void onFail() {
                        }
                    });

                }
            }
        });

        palyerNameListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks before any list has loaded; position matches the adapter built
                // from this same list.
                if (NotNull.isNotNull(listPlayerName)) {
                    Intent           intent = new Intent();
                    intent.putExtra("playerName", listPlayerName.get(position).getPlayName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void getPlayerNameList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUserId", App.sp.getString("userId", ""));
        BaseTaskCall taskCall = new BaseTaskCall(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getPlayerNameList(param));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<palyerNameModel>>() {
            @Override
            public void onSuccess(JsonDataList<palyerNameModel> palyerNameModelJsonDataList) {
                // If the returned list fails the NotNull check, the old adapter and listPlayerName
                // are kept unchanged.
                if (NotNull.isNotNull(palyerNameModelJsonDataList.getDatalist())) {
                    listPlayerName = palyerNameModelJsonDataList.getDatalist();
                    // A new adapter is set on each load, built over the freshly assigned
                    // listPlayerName.
                    palyerNameListview.setAdapter(new CommonAdapter<palyerNameModel>(mContext, listPlayerName, R.layout.listiem_palyername) {
                        @Override
                        public void convert(ViewHolder helper, final palyerNameModel item) {
                            helper.setText(R.id.palyer_name, item.getPlayName());
                            // The listener captures this row's item, so the edit button opens the
                            // editor with the player shown in that row.
                            helper.getView(R.id.btn_edit_name).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("player", item);
                                    Tools.changeActivity(mContext, EditPlayerNameActivity.class, bundle);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

}
