/*
 * Robolectric tests of the address list and the address editor, checked against the server rows
 * fetched through RetrofitAppClient and against the last location stored in UserInfoHelper. The
 * list starts the editor for a result. editor() starts that request as a real activity, and
 * returnTo() feeds the editor's result code and intent back to the list, so the two must be called
 * in that order after the list asks for an editor. When the list is started with isFormUserCenter
 * true it manages addresses. Without that extra it picks an address for an order, which changes
 * the editor's save text and makes saving finish the list.
 */
package com.mibedex.shoper.ui.location;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.http.RetrofitAppClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestCase {

    /**
     * Reads the user's addresses straight from the server, blocking on the first emission, so the
     * screens can be compared with them.
     */
    private static List<LocationBean> serverAddresses(int user) {
        return RetrofitAppClient.getInstance().getAddressList(user).blockingFirst().getData().getRows();
    }

    private static LocationListActivity list() {
        return start(new Intent(RuntimeEnvironment.getApplication(), LocationListActivity.class).putExtra("isFormUserCenter", true));
    }

    /** Opens the editor the list asked for, and hands its result back to the list. */
    private static EditLocationActivity editor(LocationListActivity list) {
        // Uses up the list's most recent request for a result, so call it only after the list has
        // asked for the editor.
        return start(shadowOf(list).getNextStartedActivityForResult().intent);
    }

    private static void returnTo(LocationListActivity list, EditLocationActivity editor) {
        // Delivers the editor's result code and intent to the list as the answer to the request
        // made with the editor's intent. It then idles so the list's reload is done before any
        // assertions.
        shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
    }

    private static void type(EditLocationActivity editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    private static void pick(int item) throws InterruptedException {
        // Clicks an item in the newest area dialog and waits until another dialog replaces it or
        // it closes. This way consecutive picks walk the levels of the area chain one by one.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(shown).clickOnItem(item);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown || !shown.isShowing());
    }

    @Test
    public void theEditorChecksItsFieldsInOrderPicksTheAreaAndAddsTheAddress() throws Exception {
        int user = login().getId();
        LocationListActivity list = list();
        RecyclerView rows = expand((RecyclerView) list.findViewById(R.id.rv_location_list));
        int count = serverAddresses(user).size();
        assertEquals(count, rows.getAdapter().getItemCount());
        // The row count must match the server's, and the first row shows the default flag.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_item_location_default_flag).getVisibility());
        click(list, R.id.tv_location_add);
        EditLocationActivity editor = editor(list);
        // Opened from the user center, the save button shows location_only_save.
        assertEquals(list.getString(R.string.location_only_save), text(editor, R.id.tv_location_completes));

        // These are the expected toasts in order, as each click of save finds the next empty or
        // invalid field. Each switch case then fills that field so the next click moves on.
        String[] expected = {"location_name_recommend", "location_mobile_recommend", "location_mobile_error_recommend",
                "location_county_recommend", "location_details_recommend"};
        for (int step = 0; step < expected.length; step++) {
            click(editor, R.id.tv_location_completes);
            assertEquals(editor.getString(editor.getResources().getIdentifier(expected[step], "string", editor.getPackageName())), toast());
            switch (step) {
                case 0:
                    // Eleven characters are typed, but the field keeps only the first ten and
                    // shows the location_name_limit toast.
                    type(editor, R.id.et_location_name, "王五王五王五王五王五王");
                    assertEquals(editor.getString(R.string.location_name_limit), toast());
                    assertEquals("王五王五王五王五王五", text(editor, R.id.et_location_name));
                    break;
                case 1:
                    // A seven-digit mobile passes the empty check but fails the format check,
                    // which gives the mobile error toast on the next click.
                    type(editor, R.id.et_location_mobile, "1390000");
                    break;
                case 2:
                    type(editor, R.id.et_location_mobile, "13912345678");
                    break;
                case 3:
                    click(editor, R.id.tv_location_area);
                    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                    // Items 2, 1 and 1 of the three successive dialogs produce the area text
                    // asserted below.
                    pick(2);
                    pick(1);
                    pick(1);
                    assertEquals("广东省 深圳市 南山区", text(editor, R.id.tv_location_area));
                    break;
            }
        }
        type(editor, R.id.et_location_details, "海岸城2号");
        click(editor, R.id.tv_location_completes);
        assertTrue(editor.isFinishing());
        returnTo(list, editor);
        assertEquals(count + 1, expand(rows).getAdapter().getItemCount());
        // The new address is the last row on the server and carries the chosen district name and
        // area id.
        LocationBean added = serverAddresses(user).get(count);
        assertEquals("南山区", added.getAreaName());
        assertEquals(440305, added.getAreaId());
    }

    @Test
    public void fromTheOrderAnAddressSavedInTheEditorIsChosenForIt() {
        login();
        // Without isFormUserCenter the list is choosing an address for an order, so the editor's
        // button shows location_save_use.
        LocationListActivity list = start(new Intent(RuntimeEnvironment.getApplication(), LocationListActivity.class));
        expand((RecyclerView) list.findViewById(R.id.rv_location_list)).getChildAt(0).findViewById(R.id.iv_location_edit).performClick();
        EditLocationActivity editor = editor(list);
        assertEquals(list.getString(R.string.location_save_use), text(editor, R.id.tv_location_completes));
        click(editor, R.id.tv_location_completes);
        returnTo(list, editor);
        // Saving in this mode finishes the list with result code 1 and stores the saved address as
        // the user's last location.
        assertTrue(list.isFinishing());
        assertEquals(1, shadowOf(list).getResultCode());
        assertEquals("张三", new Gson().fromJson(UserInfoHelper.getUserLastLocation(list), LocationBean.class).getReceiveName());
    }

    @Test
    public void editingTheStoredAddressUpdatesItAndDeletingItClearsIt() {
        int user = login().getId();
        LocationBean second = serverAddresses(user).get(1);
        // Storing the second server address as the last location makes its row show the select
        // icon.
        UserInfoHelper.setUserLastLocation(RuntimeEnvironment.getApplication(), new Gson().toJson(second));
        LocationListActivity list = list();
        RecyclerView rows = expand((RecyclerView) list.findViewById(R.id.rv_location_list));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_location_select).getVisibility());
        rows.getChildAt(1).findViewById(R.id.iv_location_edit).performClick();
        EditLocationActivity editor = editor(list);
        assertEquals("李四", text(editor, R.id.et_location_name));
        assertEquals("广东省 深圳市 南山区", text(editor, R.id.tv_location_area));
        type(editor, R.id.et_location_details, "科技园路9号");
        ((SwitchButton) editor.findViewById(R.id.switch_default_location)).setChecked(true);
        click(editor, R.id.tv_location_completes);
        returnTo(list, editor);
        List<LocationBean> addresses = serverAddresses(user);
        assertEquals(0, addresses.get(0).getIsDefault());
        assertEquals(1, addresses.get(1).getIsDefault());
        assertEquals("科技园路9号", new Gson().fromJson(UserInfoHelper.getUserLastLocation(list), LocationBean.class).getAddressDetail());

        int count = addresses.size();
        expand(rows).getChildAt(1).findViewById(R.id.iv_location_edit).performClick();
        editor = editor(list);
        // The right toolbar text starts the delete, which shows a confirm dialog fragment whose
        // sure button performs the deletion.
        editor.findViewById(R.id.right_text).performClick();
        idle();
        ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("confirm")).getView()
                .findViewById(R.id.tv_dialog_sure).performClick();
        idle();
        assertEquals(editor.getString(R.string.location_details_delete_success), toast());
        returnTo(list, editor);
        assertEquals(count - 1, serverAddresses(user).size());
        // Deleting the stored last address resets it to an empty string, and the reloaded list has
        // one row fewer.
        assertEquals("", UserInfoHelper.getUserLastLocation(list));
        assertEquals(count - 1, expand(rows).getAdapter().getItemCount());
    }
}
