package com.quavalia.golf.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.BindThirdPartyAccountActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.ModifUserInfoActivity;
import com.quavalia.golf.activity.page5.ModifyPwdActivity;
import com.quavalia.golf.bean.UserInfoModel;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile screens that UserInfoManageActivity opens: nickname, real name, password, account binding. */
public class ProfileTest extends MineTestBase {

    private static ModifUserInfoActivity edit(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("modify_userinfo", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifUserInfoActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(ModifUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void nicknameAndRealNameAreSaved() {
        Map<String, Object> user = loggedIn();
        ModifUserInfoActivity nick = edit(100);
        assertEquals("修改昵称", text(nick, R.id.title_txt_title));
        type(nick, R.id.nickname_edit_name, "小白球");
        nick.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小白球", user.get("nickName"));
        assertEquals("小白球", App.sp.getString("nickName", null));

        ModifUserInfoActivity name = edit(200);
        assertEquals("姓名", text(name, R.id.text_info));
        name.findViewById(R.id.btn_right).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(name, R.id.nickname_edit_name, "王小明");
        name.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "王小明".equals(user.get("realName")));
        assertEquals("小白球", App.sp.getString("nickName", null));
    }

    @Test
    public void loginPasswordFollowsTheRuleAndIsChanged() {
        Map<String, Object> user = loggedIn();
        ModifyPwdActivity pwd = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        for (String bad : new String[]{"12345678", "ab12", "abcdefgh", "a1234567890123"}) {
            type(pwd, R.id.et_account_pwd, bad);
            pwd.findViewById(R.id.modify_btn_confirm).performClick();
            assertEquals(bad, "您输入的密码格式有误，只能输入6-12位以字母开头和数字的组合", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("golf2024", user.get("password"));
        type(pwd, R.id.et_account_pwd, "newgolf9");
        pwd.findViewById(R.id.modify_btn_confirm).performClick();
        waitFor(pwd::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newgolf9", user.get("password"));
        assertEquals("newgolf9", App.sp.getString("pass", null));
    }

    @Test
    public void boundQqShowsAndThenLogsIn() {
        Map<String, Object> user = loggedIn();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", new Gson().fromJson(new Gson().toJson(user), UserInfoModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindThirdPartyAccountActivity.class).putExtras(bundle);
        BindThirdPartyAccountActivity bind = Robolectric.buildActivity(BindThirdPartyAccountActivity.class, intent).setup().get();
        assertEquals("未绑定", text(bind, R.id.bind_qq_text_isbind));

        bind.findViewById(R.id.bind_layout_qq).performClick();
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("qq-test-user", user.get("qqId"));
        assertEquals("绑定", text(bind, R.id.bind_qq_text_isbind));
        assertTrue(bind.findViewById(R.id.bind_icon_qq).isSelected());

        App.clearSp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_btn_qq).performClick();
        waitFor(login::isFinishing);
        assertEquals(user.get("id"), App.sp.getString("userId", null));
    }
}
