/*
 * Tests the wanted-car lists, the message board with its posts, comments and replies, the poster
 * popup, my messages and the service chat, all against the test server reached through AppHost.
 * Each test launches the app, usually logs in, and moves between screens with open, which checks
 * the class of the intent a tap started and builds that activity from it. Pickers hand their
 * answers back through returnResult, because Robolectric delivers no results by itself. Some tests
 * write records straight into the server's Store before the screens load them, and later read the
 * Store to check what the app sent. Rows are found with row, which scrolls a RecyclerView until a
 * child shows a given text.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;

import cn.elvenia.secondhandcar.Activities.CarNeedsActivity;
import cn.elvenia.secondhandcar.Activities.ChatActivity;
import cn.elvenia.secondhandcar.Activities.HomeNoticeActivity;
import cn.elvenia.secondhandcar.Activities.MessageActivity;
import cn.elvenia.secondhandcar.Activities.MultiColorSelectActivity;
import cn.elvenia.secondhandcar.Activities.MultiSelectCityActivity;
import cn.elvenia.secondhandcar.Activities.MyCarNeedsActivity;
import cn.elvenia.secondhandcar.Activities.MyNeedsActivity;
import cn.elvenia.secondhandcar.Activities.NeedsActivity;
import cn.elvenia.secondhandcar.Activities.NeedsDetailActivity;
import cn.elvenia.secondhandcar.Activities.NeedsListActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NewSelectCityActivity;
import cn.elvenia.secondhandcar.Activities.SelectCarActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.CarSourceDetailActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.CarSourceListActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.CarUrgentNeedActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.CommentReplyDetailActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.GeneralMessageActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.GeneralMessageSearchActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.LeavingMessageConversationActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.MyMessageActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.NoticeMessageActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.fragment.MyCommentFragment;
import cn.elvenia.secondhandcar.Activities.generalmessage.fragment.MyLeavingMessageFragment;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.widge.UserInfoShowPopup;
import cn.elvenia.ustcar.R;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;

/** Wanted cars (needs), the message board with its comments and replies, my messages, and the service chat. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
    /**
     * Title of a car-source post on the board. It is used to find that post on the board, to check
     * that search leaves it out, and to find it in the poster's car list.
     */
    private static final String ACCORD = "本田雅阁 2018款 精英版 一手车 13.8万";

    /**
     * Only makes sure the server exists before any test; each test fetches its reference again
     * where needed.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Test
    public void publishListEditAndDeleteNeeds() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        AppHost.click(main.findViewById(R.id.ll_home_1));
        // Position 10 of the home grid opens everyone's needs.
        CarNeedsActivity all = (CarNeedsActivity) open(main, gridItem(main, 10), CarNeedsActivity.class);
        RecyclerView allList = (RecyclerView) all.findViewById(R.id.rc_needs_list);
        // A need that the new user did not publish; its row shows the list has loaded.
        AppHost.waitUntil(() -> row(allList, "丰田凯美瑞") != null);

        // view_anniu on everyone's list opens the logged-in user's own needs.
        MyCarNeedsActivity mine = (MyCarNeedsActivity) open(all, all.findViewById(R.id.view_anniu), MyCarNeedsActivity.class);
        NeedsActivity form = (NeedsActivity) open(mine, mine.findViewById(R.id.tv_right), NeedsActivity.class);
        // An empty form is refused with a toast and stays open.
        AppHost.click(form.findViewById(R.id.txt_confirm));
        assertEquals("请补全数据", ShadowToast.getTextOfLatestToast());
        // publish waits for the form to finish, so the toast read next answers a successful send.
        publish(form, "本田", "雅阁", "杭州市", "白色", "10", "15");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Each new need takes a fresh form, opened again from my list.
        form = (NeedsActivity) open(mine, mine.findViewById(R.id.tv_right), NeedsActivity.class);
        publish(form, "比亚迪", "汉", "杭州市", "黑色", "15", "20");

        RecyclerView myList = (RecyclerView) mine.findViewById(R.id.rc_needs_list);
        // Rows show the price as a range with a unit suffix; for example, a minimum of 10 and a
        // maximum of 15 show as 10-15万元.
        AppHost.waitUntil(() -> row(myList, "15-20万元") != null && row(myList, "10-15万元") != null);
        // row may have scrolled the list, so it is scrolled back to the top before the first child
        // is read.
        myList.scrollToPosition(0);
        AppHost.idle(100);
        // The need published second comes first, so the list is newest first.
        assertTrue("newest first", texts(myList.getChildAt(0)).contains("15-20万元"));
        // The store now holds exactly two needs by this user.
        assertEquals(2, count(me.id));

        // Edit the first (Accord) need: its price range changes in the list.
        AppHost.click(row(myList, "本田雅阁2018款 260TURBO 精英版").findViewById(R.id.ll_right));
        // The edit form opens only after a request, so the test waits for the started intent and
        // open then takes it with no tap.
        AppHost.waitUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
        form = (NeedsActivity) open(mine, null, NeedsActivity.class);
        // The form comes back filled with the need's stored values.
        assertEquals("10", ((TextView) form.findViewById(R.id.edit_min_price)).getText().toString());
        // Only the maximum changes, from 15 to 12, so the row should then show 10-12万元.
        AppHost.type(form.getWindow().getDecorView(), R.id.edit_max_price, "12");
        AppHost.click(form.findViewById(R.id.txt_confirm));
        AppHost.waitUntil(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        AppHost.waitUntil(() -> row(myList, "10-12万元") != null);

        // Delete the Han need: it leaves my list and everyone's list.
        AppHost.click(row(myList, "15-20万元").findViewById(R.id.ll_left));
        // The row leaves the list with no further step after the tap.
        AppHost.waitUntil(() -> row(myList, "15-20万元") == null);
        assertEquals(1, count(me.id));
        // Everyone's list is finished and opened again, so it reloads from the server instead of
        // showing its old rows.
        all.finish();
        CarNeedsActivity again = (CarNeedsActivity) open(main, gridItem(main, 10), CarNeedsActivity.class);
        RecyclerView againList = (RecyclerView) again.findViewById(R.id.rc_needs_list);
        AppHost.waitUntil(() -> row(againList, "10-12万元") != null && row(againList, "丰田凯美瑞") != null);
        assertNull(row(againList, "15-20万元"));

        // Everyone's list offers the buyer's phone.
        AppHost.click(row(againList, "本田雅阁2018款 260TURBO 精英版").findViewById(R.id.ll_right));
        // On everyone's list the right button of a row dials the number of the need's publisher,
        // here the logged-in user.
        Intent dial = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + me.phone, dial.getDataString());

        // The need's detail from the home notices.
        HomeNoticeActivity notices = (HomeNoticeActivity) open(main, gridItem(main, 8), HomeNoticeActivity.class);
        RecyclerView noticeList = (RecyclerView) notices.findViewById(R.id.rcv_list);
        // Position 8 of the grid opens the home notices, which list this need too.
        AppHost.waitUntil(() -> row(noticeList, "本田雅阁2018款 260TURBO 精英版") != null);
        NeedsDetailActivity detail = (NeedsDetailActivity) open(notices, row(noticeList, "本田雅阁2018款 260TURBO 精英版"),
                NeedsDetailActivity.class);
        // The detail fills in after its request; all texts under the content view are searched.
        AppHost.waitUntil(() -> texts(detail.findViewById(android.R.id.content)).contains("价格范围 : 10-12万"));
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("收车地区 : 杭州市"));
        // Opened from the notices, tv_sms starts an smsto intent for the publisher's phone, even
        // though that is the logged-in user.
        AppHost.click(detail.findViewById(R.id.tv_sms));
        assertEquals("smsto:" + me.phone, shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /**
     * The h1000dp qualifier gives the screen a height of 1000dp, so more of each list and the
     * popup are laid out at once.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void commentReplyAndThePosterOnTheBoard() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        AppHost.click(main.findViewById(R.id.ll_home_1));
        // Page 2 of the top banner opens the board; bannerPage waits for the pages and selects
        // that one first.
        GeneralMessageActivity board = (GeneralMessageActivity) open(main, bannerPage(main, R.id.convenientBanner, 2),
                GeneralMessageActivity.class);
        RecyclerView posts = (RecyclerView) board.findViewById(R.id.list);
        AppHost.waitUntil(() -> row(posts, ACCORD) != null);
        // Each post row carries its kind label; the three posts checked cover a car source, an
        // urgent need and a notice.
        assertTrue(texts(row(posts, ACCORD)).contains("车源"));
        assertTrue(texts(row(posts, "急求 丰田凯美瑞")).contains("急求"));
        assertTrue(texts(row(posts, "小喇叭上线：发布车源和急求")).contains("公告"));

        NoticeMessageActivity notice = (NoticeMessageActivity) open(board, row(posts, "小喇叭上线：发布车源和急求"), NoticeMessageActivity.class);
        // The notice's body text arrives after its request, so it is waited for.
        AppHost.waitUntil(() -> texts(notice.findViewById(android.R.id.content)).contains("车商朋友可以在这里发布车源、急求，评论和留言互相联系。"));

        GeneralMessageSearchActivity search = (GeneralMessageSearchActivity) open(board, board.findViewById(R.id.go_search),
                GeneralMessageSearchActivity.class);
        // An empty search is refused with a toast.
        AppHost.click(search.findViewById(R.id.start_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        AppHost.type(search.getWindow().getDecorView(), R.id.search_input, "途观");
        AppHost.click(search.findViewById(R.id.start_search));
        RecyclerView found = (RecyclerView) search.findViewById(R.id.list);
        AppHost.waitUntil(() -> row(found, "大众途观L 2020款 智享版 18.6万") != null);
        // Search results hold only matching posts, so the Accord post is absent.
        assertNull(row(found, ACCORD));

        CarSourceDetailActivity post = (CarSourceDetailActivity) open(board, row(posts, ACCORD), CarSourceDetailActivity.class);
        // The poster's nickname arrives with the post detail and shows that it has loaded.
        AppHost.waitUntil(() -> "杭州诚信车行".equals(((TextView) post.findViewById(R.id.nickname)).getText().toString()));
        AppHost.click(post.findViewById(R.id.send_comment));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        AppHost.type(post.getWindow().getDecorView(), R.id.input_comment, "车况如何？能谈价吗");
        AppHost.click(post.findViewById(R.id.send_comment));
        RecyclerView comments = (RecyclerView) post.findViewById(R.id.list);
        AppHost.waitUntil(() -> row(comments, "车况如何？能谈价吗") != null);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is shown under the commenter's name.
        assertTrue(texts(row(comments, "车况如何？能谈价吗")).contains(me.name));

        // Tapping the comment makes the next message a reply to it.
        AppHost.click(row(comments, "车况如何？能谈价吗"));
        AppHost.type(post.getWindow().getDecorView(), R.id.input_comment, "周末去店里看车");
        // This send uses touch, which dispatches down and up events through the activity, rather
        // than click.
        touch(post, post.findViewById(R.id.send_comment));
        AppHost.waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // A reply is shown inside its parent comment's row as the name, a full-width colon, then
        // the text.
        AppHost.waitUntil(() -> texts(row(comments, "车况如何？能谈价吗")).contains(me.name + "：周末去店里看车"));

        CommentReplyDetailActivity replies = (CommentReplyDetailActivity) open(post,
                row(comments, "车况如何？能谈价吗").findViewById(R.id.reply_parent), CommentReplyDetailActivity.class);
        RecyclerView replyList = (RecyclerView) replies.findViewById(R.id.list);
        AppHost.waitUntil(() -> row(replyList, "周末去店里看车") != null);
        // reply_num counts the comment's replies: one after the reply above, two after the one
        // sent on this screen.
        assertEquals("回复 1", ((TextView) replies.findViewById(R.id.reply_num)).getText().toString());
        // The parent comment's own text is shown on the replies screen as well.
        assertTrue(texts(replyList).contains("车况如何？能谈价吗"));
        AppHost.type(replies.getWindow().getDecorView(), R.id.input_comment, "价格还能再让一点吗");
        AppHost.click(replies.findViewById(R.id.send_comment));
        AppHost.waitUntil(() -> "回复 2".equals(((TextView) replies.findViewById(R.id.reply_num)).getText().toString()));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(row(replyList, "价格还能再让一点吗"));

        // The poster's popup: a dealer with two car sources, listed on the next screen.
        AppHost.click(post.findViewById(R.id.head));
        // popup returns the last poster popup in the fragment manager, which here is the one the
        // head tap opened.
        View popup = popup(post);
        // The car count fills in after its request. The dealer has two car sources, both listed on
        // the next screen, while its urgent need is not among them.
        AppHost.waitUntil(() -> "2辆".equals(((TextView) popup.findViewById(R.id.carnum)).getText().toString()));
        assertEquals("杭州诚信车行", ((TextView) popup.findViewById(R.id.nickname)).getText().toString());
        CarSourceListActivity sources = (CarSourceListActivity) open(post, popup.findViewById(R.id.car_list), CarSourceListActivity.class);
        RecyclerView sourceList = (RecyclerView) sources.findViewById(R.id.list);
        AppHost.waitUntil(() -> row(sourceList, ACCORD) != null && row(sourceList, "大众途观L 2020款 智享版 18.6万") != null);
        assertNull(row(sourceList, "急求 丰田凯美瑞"));

        // My own name on my comment: no message to myself.
        AppHost.click(row(comments, "车况如何？能谈价吗").findViewById(R.id.nickname));
        // Looked up again after the nickname tap, so this is the popup for my own name.
        View mine = popup(post);
        AppHost.waitUntil(() -> me.name.equals(((TextView) mine.findViewById(R.id.nickname)).getText().toString()));
        AppHost.click(mine.findViewById(R.id.leaving_message));
        // Leaving a message for oneself is refused with a toast.
        assertEquals("不能给自己留言", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theAuthorReadsCommentsAndMessagesInMyMessages() throws Exception {
        // A need by a second user is written straight into the store, so the buyer can comment on
        // it and message its author.
        Store store = AppHost.server().store;
        Store.User author = store.addUser(AppHost.newPhone(), "author66");
        JsonObject need = new JsonObject();
        // The id is offset by the store's size; for example, with 7 needs stored it is 900007. The
        // other tests use the bases 910000 and 920000.
        need.addProperty("id", 900000 + store.needs.size());
        need.addProperty("userId", author.id);
        // Each pair is a field name and its string value; gmtCreate takes the current time from
        // Store.now.
        for (String[] f : new String[][]{{"carType", "奥迪Q5L"}, {"startPrice", "25"}, {"endPrice", "30"}, {"location", "上海市"},
                {"startMileage", "0"}, {"endMileage", "3"}, {"carColor", "黑色"}, {"description", "急收准新车"},
                {"getcarTel", author.phone}, {"bandTime", "2020-2022"}, {"label", ""}, {"gmtCreate", Store.now()}}) {
            need.addProperty(f[0], f[1]);
        }
        store.needs.add(need);

        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User buyer = AppHost.logIn(main);
        AppHost.click(main.findViewById(R.id.ll_home_1));
        // Page 2 of the sell banner opens the board as well.
        GeneralMessageActivity board = (GeneralMessageActivity) open(main, bannerPage(main, R.id.img_home_sell_banner, 2),
                GeneralMessageActivity.class);
        RecyclerView posts = (RecyclerView) board.findViewById(R.id.list);
        // The board lists the new need as an urgent-need post titled by its car type.
        AppHost.waitUntil(() -> row(posts, "急求 奥迪Q5L") != null);
        CarUrgentNeedActivity post = (CarUrgentNeedActivity) open(board, row(posts, "急求 奥迪Q5L"), CarUrgentNeedActivity.class);
        AppHost.waitUntil(() -> author.name.equals(((TextView) post.findViewById(R.id.nickname)).getText().toString()));
        AppHost.type(post.getWindow().getDecorView(), R.id.input_comment, "我有一台2021年的，黑色");
        AppHost.click(post.findViewById(R.id.send_comment));
        AppHost.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView comments = (RecyclerView) post.findViewById(R.id.list);
        AppHost.waitUntil(() -> row(comments, "我有一台2021年的，黑色") != null);
        // Tapping the comment makes the next send a reply to it.
        AppHost.click(row(comments, "我有一台2021年的，黑色"));
        AppHost.type(post.getWindow().getDecorView(), R.id.input_comment, "可以先看照片");
        touch(post, post.findViewById(R.id.send_comment));
        AppHost.waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The head tap shows the author's popup, whose leaving_message button opens the
        // conversation.
        AppHost.click(post.findViewById(R.id.head));
        LeavingMessageConversationActivity letter = (LeavingMessageConversationActivity) open(post,
                popup(post).findViewById(R.id.leaving_message), LeavingMessageConversationActivity.class);
        AppHost.type(letter.getWindow().getDecorView(), R.id.edt_leaving_message, "方便加个微信吗");
        AppHost.click(letter.findViewById(R.id.btn_send_leaving_message));
        // The sent message appears in the conversation list.
        AppHost.waitUntil(() -> row((RecyclerView) letter.findViewById(R.id.list), "方便加个微信吗") != null);

        // The author logs in: the Me tab's dot shows, and my messages list the comment and the message, both new.
        MainLogic.instance().getDataManager().loginOut();
        // Signs in with the author's phone and password instead of creating a fresh user.
        logInAs(main, author.phone, "author66");
        View dot = main.findViewById(R.id.me_message_dot);
        // The dot on the Me tab shows once the author has unread items.
        AppHost.waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        MyMessageActivity messages = (MyMessageActivity) open(main, main.findViewById(R.id.me_message), MyMessageActivity.class);
        RecyclerView commentList = (RecyclerView) fragment(messages, MyCommentFragment.class).findViewById(R.id.list);
        AppHost.waitUntil(() -> row(commentList, buyer.name + "评论了您的急求") != null);
        View comment = row(commentList, buyer.name + "评论了您的急求");
        assertTrue(texts(comment).contains("我有一台2021年的，黑色"));
        // Before anything is read, both the row's own unread mark and the comment tab's counter
        // are visible.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.has_un_read).getVisibility());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.tv_comment_unread).getVisibility());

        // Reading the comment opens the need and clears its mark.
        AppHost.click(comment);
        // The comment row opens the urgent-need screen with the commented need's id as a string
        // extra.
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(CarUrgentNeedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(need.get("id").getAsString(), opened.getStringExtra("id"));
        // After reading, the tab's counter hides and the row's mark is no longer shown.
        AppHost.waitUntil(() -> messages.findViewById(R.id.tv_comment_unread).getVisibility() == View.GONE);
        assertFalse(row(commentList, buyer.name + "评论了您的急求").findViewById(R.id.has_un_read).isShown());

        // Switches to the messages tab, whose fragment holds its own list.
        AppHost.click(messages.findViewById(R.id.tab_leaving_message));
        RecyclerView letters = (RecyclerView) fragment(messages, MyLeavingMessageFragment.class).findViewById(R.id.list);
        AppHost.waitUntil(() -> row(letters, "方便加个微信吗") != null);
        assertTrue(texts(row(letters, "方便加个微信吗")).contains(buyer.name));
        AppHost.click(row(letters, "方便加个微信吗"));
        assertEquals(LeavingMessageConversationActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // Opening the message clears that tab's unread counter.
        AppHost.waitUntil(() -> messages.findViewById(R.id.tv_leaving_message_unread).getVisibility() == View.GONE);

        // Showing the Me tab again refreshes it; with both items read, the dot hides.
        AppHost.showMeTab(main);
        AppHost.waitUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void serviceChatKeepsWhatIsSent() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        Application app = RuntimeEnvironment.getApplication();
        // A notification-opened broadcast as the push library sends it, limited to the app's
        // package so the app's own receiver gets it.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory(app.getPackageName());
        push.setPackage(app.getPackageName());
        // The extra is JSON whose jump_key holds further JSON as a string; its tabValue leads to
        // the messages screen checked below.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"jump_key\":\"{\\\"tabValue\\\":\\\"new_message\\\"}\"}");
        // Clears earlier starts, so the next started intent is the one the broadcast caused.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(push);
        AppHost.idle(200);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // Built directly rather than through open, because the application started it, not an
        // activity.
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        RecyclerView services = (RecyclerView) centre.findViewById(R.id.msg_service_list);
        AppHost.waitUntil(() -> row(services, "在线客服") != null);

        ChatActivity chat = (ChatActivity) open(centre, row(services, "在线客服"), ChatActivity.class);
        RecyclerView lines = (RecyclerView) chat.findViewById(R.id.recycler_view);
        AppHost.waitUntil(() -> row(lines, "您好，请问有什么可以帮您？") != null);
        // The stored chat count before sending. The empty send must leave it unchanged, and it is
        // also the index of the first line this test sends.
        int kept = AppHost.server().store.serviceChats.size();
        AppHost.click(chat.findViewById(R.id.emotion_send));
        AppHost.idle(300);
        assertEquals("an empty message is not sent", kept, AppHost.server().store.serviceChats.size());
        for (String text : new String[]{"你好，想问下分期购车", "首付最低多少？"}) {
            AppHost.type(chat.getWindow().getDecorView(), R.id.edit_text, text);
            AppHost.click(chat.findViewById(R.id.emotion_send));
            // Each message must show before the next one is typed.
            AppHost.waitUntil(() -> row(lines, text) != null);
        }
        chat.finish();

        // Opened again, the conversation reloads from the replacement: the greeting, then both messages in order.
        centre.finish();
        // The same broadcast opens a fresh messages screen.
        app.sendBroadcast(push);
        AppHost.idle(200);
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView services2 = (RecyclerView) again.findViewById(R.id.msg_service_list);
        // The service row shows the latest line, so the last message sent is looked for to know
        // the list has refreshed.
        AppHost.waitUntil(() -> row(services2, "首付最低多少？") != null);
        ChatActivity reopened = (ChatActivity) open(again, row(services2, "在线客服"), ChatActivity.class);
        RecyclerView reloaded = (RecyclerView) reopened.findViewById(R.id.recycler_view);
        // Exactly three lines come back: the greeting and the two messages sent.
        AppHost.waitUntil(() -> reloaded.getAdapter().getItemCount() == 3);
        // Scrolls to the top so the earliest lines are laid out when the texts are read.
        reloaded.scrollToPosition(0);
        AppHost.idle(100);
        List<String> shown = texts(reloaded);
        assertTrue(shown.toString(), shown.indexOf("您好，请问有什么可以帮您？") < shown.indexOf("你好，想问下分期购车"));
        assertTrue(shown.toString(), shown.indexOf("你好，想问下分期购车") < shown.indexOf("首付最低多少？"));
        // The first chat line stored after the count belongs to the logged-in user.
        assertEquals(me.id, AppHost.server().store.serviceChats.get(kept).get("userId").getAsInt());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void commentingLoggedOutOpensLoginAndNeedsFilterByCity() throws Exception {
        // No one is logged in for the first half of this test.
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        GeneralMessageActivity board = (GeneralMessageActivity) open(main, bannerPage(main, R.id.img_home_sell_banner, 2),
                GeneralMessageActivity.class);
        RecyclerView posts = (RecyclerView) board.findViewById(R.id.list);
        AppHost.waitUntil(() -> row(posts, ACCORD) != null);
        CarSourceDetailActivity post = (CarSourceDetailActivity) open(board, row(posts, ACCORD), CarSourceDetailActivity.class);
        // The comment bar shows even when no one is logged in.
        AppHost.waitUntil(() -> post.findViewById(R.id.add_comment).getVisibility() == View.VISIBLE);
        AppHost.type(post.getWindow().getDecorView(), R.id.input_comment, "还在吗");
        // Sending while logged out starts the login screen instead of posting.
        AppHost.click(post.findViewById(R.id.send_comment));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(post.findViewById(R.id.head));
        View popup = popup(post);
        AppHost.waitUntil(() -> "杭州诚信车行".equals(((TextView) popup.findViewById(R.id.nickname)).getText().toString()));
        // Leaving a message while logged out also goes to login.
        AppHost.click(popup.findViewById(R.id.leaving_message));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        // Everyone's needs, in one city.
        Store store = AppHost.server().store;
        Store.User other = store.addUser(AppHost.newPhone(), "other66");
        // A copy of the first stored need, moved to another user, car type and city, so the city
        // filter has something to remove.
        JsonObject need = store.needs.get(0).deepCopy();
        need.addProperty("id", 910000 + store.needs.size());
        need.addProperty("userId", other.id);
        need.addProperty("carType", "别克GL8");
        need.addProperty("location", "上海市");
        store.needs.add(need);
        // Logs in only now; everyone's needs list is opened from the Home tab's grid.
        AppHost.logIn(main);
        AppHost.click(main.findViewById(R.id.ll_home_1));
        CarNeedsActivity all = (CarNeedsActivity) open(main, gridItem(main, 10), CarNeedsActivity.class);
        RecyclerView list = (RecyclerView) all.findViewById(R.id.rc_needs_list);
        AppHost.waitUntil(() -> row(list, "别克GL8") != null && row(list, "丰田凯美瑞") != null);
        // ll_city opens the single-city picker for everyone's needs.
        NewSelectCityActivity cities = (NewSelectCityActivity) open(all, all.findViewById(R.id.ll_city), NewSelectCityActivity.class);
        RecyclerView provinces = (RecyclerView) cities.findViewById(R.id.rv);
        AppHost.waitUntil(() -> row(provinces, "四川省") != null);
        AppHost.click(row(provinces, "四川省"));
        // After the province row is tapped, its cities appear in lv_city and Chengdu is picked.
        pick(cities, R.id.lv_city, "成都市");
        // The picker's result goes back to the needs list, which reloads for that city.
        returnResult(all, cities);
        // The Shanghai need leaves the list while the other stays, and the chosen city is shown in
        // the title bar.
        AppHost.waitUntil(() -> row(list, "别克GL8") == null);
        assertNotNull(row(list, "丰田凯美瑞"));
        assertEquals("成都市", ((TextView) all.findViewById(R.id.tv_right)).getText().toString());
    }

    private static View fragment(FragmentActivity screen, Class<?> kind) {
        // Returns the view of the first fragment of the class; fails the test when none is found.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Logs this user in from the Home tab's Me tab, as AppHost.logIn does for a new user; leaves the Me tab showing. */
    private static void logInAs(FragmentActivity main, String phone, String password) {
        // The Home tab is shown first and started intents are cleared, so openLoginFromMeTab sees
        // only the login screen it starts.
        AppHost.click(main.findViewById(R.id.ll_home_1));
        shadowOf(main).clearNextStartedActivities();
        NewLoginActivity login = AppHost.openLoginFromMeTab(main);
        // tv_pwd_login on the TAG_2 page moves the login screen to the TAG_1 page, where the phone
        // and password are typed.
        AppHost.click(AppHost.page(login, NewLoginActivity.TAG_2).findViewById(R.id.tv_pwd_login));
        View page = AppHost.page(login, NewLoginActivity.TAG_1);
        AppHost.type(page, R.id.edit_mobile, phone);
        AppHost.type(page, R.id.edit_password, password);
        ((CheckBox) page.findViewById(R.id.radio)).setChecked(true);
        AppHost.click(page.findViewById(R.id.button_login));
        AppHost.waitUntil(login::isFinishing);
        AppHost.showMeTab(main);
    }

    /** The content of the poster's popup most recently shown over the screen. */
    private static View popup(FragmentActivity screen) {
        // Idles first so a popup added by the last tap is already in the fragment manager; if
        // several are present, the last one found is used.
        AppHost.idle(200);
        UserInfoShowPopup shown = null;
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoShowPopup) {
                shown = (UserInfoShowPopup) f;
            }
        }
        assertNotNull("the popup shows", shown);
        return shown.getView();
    }

    /** The page of a banner at this position, once the banner has its pages. */
    private static View bannerPage(Activity screen, int bannerId, int position) throws Exception {
        ConvenientBanner<?> banner = (ConvenientBanner<?>) screen.findViewById(bannerId);
        ViewPager pager = banner.getViewPager();
        // Waits until the pager's adapter has more pages than the requested position.
        AppHost.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        // Selects the page without smooth scrolling, so the pager lays out the pages next to it at
        // once.
        pager.setCurrentItem(position, false);
        AppHost.idle(100);
        // ViewPager keeps each child's page index in a non-public position field of its layout
        // params, read here through reflection because child order need not follow page order.
        Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
        field.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (field.getInt(pager.getChildAt(i).getLayoutParams()) == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void theOlderNeedListsShowTheSameNeeds() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        Store store = AppHost.server().store;
        // A copy of the first need, made the logged-in user's with a new id, car type and creation
        // time.
        JsonObject need = store.needs.get(0).deepCopy();
        need.addProperty("id", 920000 + store.needs.size());
        need.addProperty("userId", me.id);
        need.addProperty("carType", "日产天籁");
        need.addProperty("gmtCreate", Store.now());
        store.needs.add(need);

        // The older needs list is built directly; its rows label the car type with a prefix,
        // unlike the newer list.
        NeedsListActivity all = Robolectric.buildActivity(NeedsListActivity.class, new Intent(main, NeedsListActivity.class)).setup().get();
        RecyclerView allList = (RecyclerView) all.findViewById(R.id.rc_needs_list);
        AppHost.waitUntil(() -> row(allList, "急求车型 : 日产天籁") != null && row(allList, "急求车型 : 丰田凯美瑞") != null);
        MyNeedsActivity mine = (MyNeedsActivity) open(all, all.findViewById(R.id.view_anniu), MyNeedsActivity.class);
        RecyclerView myList = (RecyclerView) mine.findViewById(R.id.rc_needs_list);
        AppHost.waitUntil(() -> row(myList, "急求车型 : 日产天籁") != null);
        // My list holds only my own need, not the other user's.
        assertNull(row(myList, "急求车型 : 丰田凯美瑞"));

        NeedsDetailActivity detail = (NeedsDetailActivity) open(mine, row(myList, "急求车型 : 日产天籁"), NeedsDetailActivity.class);
        AppHost.waitUntil(() -> texts(detail.findViewById(android.R.id.content)).contains("急求车型 : 日产天籁"));
        // Opened from my list on the older screens, tv_sms reads delete; tapping it removes the
        // need and closes the detail.
        assertEquals("删除", ((TextView) detail.findViewById(R.id.tv_sms)).getText().toString());
        AppHost.click(detail.findViewById(R.id.tv_sms));
        AppHost.waitUntil(detail::isFinishing);
        // contains compares JsonObjects by equality, so the added copy must be gone from the
        // store.
        assertFalse(store.needs.contains(need));
    }

    /** Fills the need form by its pickers and fields and sends it; the form closes. */
    private static void publish(NeedsActivity form, String brand, String series, String city, String color, String min, String max) {
        // rtc_brand opens the car picker, where the brand is tapped in its RecyclerView.
        SelectCarActivity cars = (SelectCarActivity) open(form, form.findViewById(R.id.rtc_brand), SelectCarActivity.class);
        RecyclerView brands = (RecyclerView) cars.findViewById(R.id.rv);
        AppHost.waitUntil(() -> row(brands, brand) != null);
        AppHost.click(row(brands, brand));
        // The series is picked from the second list.
        pick(cars, R.id.lv_city, series);
        // A null text picks the first row of the third list.
        pick(cars, R.id.lv_area, null);
        returnResult(form, cars);

        MultiSelectCityActivity cities = (MultiSelectCityActivity) open(form, form.findViewById(R.id.rl_receive_address),
                MultiSelectCityActivity.class);
        RecyclerView provinces = (RecyclerView) cities.findViewById(R.id.rv);
        AppHost.waitUntil(() -> row(provinces, "浙江省") != null);
        AppHost.click(row(provinces, "浙江省"));
        pick(cities, R.id.lv_city, city);
        // tv_right confirms the multi-city choice, which finishes the picker before its result is
        // passed back.
        AppHost.click(cities.findViewById(R.id.tv_right));
        returnResult(form, cities);

        MultiColorSelectActivity colors = (MultiColorSelectActivity) open(form, form.findViewById(R.id.rl_color), MultiColorSelectActivity.class);
        RecyclerView colorList = (RecyclerView) colors.findViewById(R.id.rcy_param);
        AppHost.waitUntil(() -> row(colorList, color) != null);
        AppHost.click(row(colorList, color));
        // tv_right confirms the colour choice, which finishes the picker before its result is
        // passed back.
        AppHost.click(colors.findViewById(R.id.tv_right));
        returnResult(form, colors);

        // The decor view is the root that type searches for each field.
        View page = form.getWindow().getDecorView();
        AppHost.type(page, R.id.edit_min_price, min);
        AppHost.type(page, R.id.edit_max_price, max);
        // Mileage 1 to 6, years 2017 to 2021 and the description are the same for every need this
        // helper publishes.
        AppHost.type(page, R.id.edit_min_mileage, "1");
        AppHost.type(page, R.id.edit_max_mileage, "6");
        AppHost.type(page, R.id.edit_min_brand_time, "2017");
        AppHost.type(page, R.id.edit_max_brand_time, "2021");
        AppHost.type(page, R.id.edit_description, "一手车");
        RecyclerView tags = (RecyclerView) form.findViewById(R.id.rc_fast_edit);
        // The quick tags arrive from the server, so the tag row is waited for.
        AppHost.waitUntil(() -> row(tags, "车况良好") != null);
        AppHost.click(row(tags, "车况良好"));
        AppHost.click(form.findViewById(R.id.txt_confirm));
        AppHost.waitUntil(form::isFinishing);
    }

    /** Taps the row of a ListView picker holding the text (or its first row), once the list has loaded. */
    private static void pick(Activity picker, int listId, String text) {
        ListView list = (ListView) picker.findViewById(listId);
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Row 0 is used unless a row holds the text. A null text skips the search, and with
        // several matches the last one wins.
        int position = 0;
        for (int i = 0; text != null && i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh view for each row, just to read its
            // texts.
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                position = i;
            }
        }
        // performItemClick calls the list's item listener as a tap would; the position also serves
        // as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.idle(100);
    }

    private static void returnResult(Activity caller, Activity picker) {
        // The picker must have finished. Its result code and data, read from its shadow, reach the
        // caller's onActivityResult under the intent that started the picker.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idle(100);
    }

    /** Taps the view (if any) and builds the screen that its activity started, which must be of this class. */
    /** A finger's tap on the view: down and up at its middle, through the screen's window. */
    private static void touch(Activity screen, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The view's middle in window coordinates; for example, a 100 by 40 view at (20, 600) is
        // touched at (70, 620).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // What Android's getCurrentFocus answers (Robolectric answers only what it is told).
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        // The down event is at time 0 and the up at 50 ms, both at the same point, so the window
        // sees a tap and not a drag.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(100);
    }

    /**
     * A null tap means the intent was already started, by an earlier tap or after a request. In
     * every case the started intent is taken, its class checked, and the activity built, set up
     * and given time to load.
     */
    private static Activity open(Activity from, View tap, Class<? extends Activity> screen) {
        if (tap != null) {
            AppHost.click(tap);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.idle(300);
        return activity;
    }

    private static View gridItem(FragmentActivity main, int position) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rcy_car_dealers);
        // The grid is not measured here, so the position must already be laid out; otherwise the
        // holder is null and this throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(int userId) throws Exception {
        int n = 0;
        // Counts the needs in the server's store whose userId matches.
        for (JsonObject need : AppHost.server().store.needs) {
            n += need.get("userId").getAsInt() == userId ? 1 : 0;
        }
        return n;
    }

    /** The child of the list that shows the text, scrolling the list through its rows until one does. */
    private static View row(RecyclerView list, String text) {
        // Runs up to itemCount plus one rounds. Each round checks the laid-out children, then
        // scrolls to the next position so further rows get bound. Returns null when no row shows
        // the text.
        for (int p = 0; p <= list.getAdapter().getItemCount(); p++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            if (p < list.getAdapter().getItemCount()) {
                list.scrollToPosition(p);
                AppHost.idle(30);
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        return AppHost.visibleTexts(view);
    }
}
