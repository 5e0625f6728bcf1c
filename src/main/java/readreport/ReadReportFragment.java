/*
 * Shows one chat message with the project members who opened the project at or after the message
 * was sent, each with that last-opened time. newInstance stores the message and project as
 * arguments, and onCreateView reads them back. onViewCreated draws the message bubble and builds
 * the member list once from the project's per-member last-opened timestamps. A main-thread handler
 * then refreshes the list every minute until onDestroyView removes its pending callbacks.
 */
package readreport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.chat3.MembersAdapter;
import app.chat3.MessageBubbleBinder;

import app.dialog.ActivityUtilsKt;

import app.ui.binding.ReadReportsBinding;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.Message;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadReportFragment extends BaseFragment {

    /**
     * Argument keys are shared by newInstance and onCreateView, so both sides must use these same
     * constants.
     */
    private static final String KEY_MESSAGE = "ProjectChatReadReportFragment.KEY_MESSAGE";
    private static final String KEY_PROJECT = "ProjectChatReadReportFragment.KEY_PROJECT";

    /**
     * Both objects go into the arguments with putParcelable, so they keep working after the
     * fragment is recreated from saved state.
     */
    public static ReadReportFragment newInstance(Message message, Project project) {
        Bundle b = new Bundle();
        b.putParcelable(KEY_MESSAGE, message);
        b.putParcelable(KEY_PROJECT, project);

        ReadReportFragment fragment = new ReadReportFragment();
        fragment.setArguments(b);

        return fragment;
    }

    private ReadReportsBinding binding;
    private Message message;
    private Project project;

    /**
     * The adapter is created in onViewCreated and used by the refresh runnable, which must not run
     * before that point.
     */
    private MembersAdapter adapter;
    /**
     * Holds a value only while the minute refresh loop is running; being null is the sign that a
     * new loop may start.
     */
    private Handler handler;

    /**
     * Draws the message into the messageContainer view. Its last argument marks whether the
     * signed-in user wrote the message.
     */
    private MessageBubbleBinder presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReadReportsBinding.inflate(inflater);
        // Needed so the up button below reaches onOptionsItemSelected as android.R.id.home.
        setHasOptionsMenu(true);

        presenter = new MessageBubbleBinder();
        // The up button shows a close icon, and pressing it leaves through navigateBack.
        ActivityUtilsKt.setActionBarHomeUp(getAppCompatActivity(), true, R.drawable.ic_close_colored);

        // message and project are set only when arguments exist. onViewCreated and the helper
        // methods read both fields.
        if (getArguments() != null) {
            message = (Message) getArguments().get(KEY_MESSAGE);
            project = (Project) getArguments().get(KEY_PROJECT);
            setupToolbar(project.getName());
        }

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // TextUtils.equals returns true when both values are null, so a null author id with no
        // signed-in user also counts as the user's own message.
        presenter.bindMessage(message, binding.messageContainer, TextUtils.equals(message.getAuthorId(), FirebaseAuth.getInstance().getUid()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
        adapter = new MembersAdapter();

        // The read list is worked out only here. The timer below only rebinds these same rows and
        // never rebuilds the list.
        adapter.setMembersList(getMemberReadReports());
        binding.readByList.setLayoutManager(layoutManager);
        binding.readByList.setAdapter(adapter);
        binding.readByList.addItemDecoration(dividerItemDecoration);

        // Rebind the list every minute so relative read times stay current
        if (handler == null) {
            // Because of the null check, a second onViewCreated without a destroy in between does
            // not start a second loop. onDestroyView resets the field, so a recreated view starts
            // a fresh loop.
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rebinding every row lets the adapter redraw the time shown next to each
                    // member.
                    adapter.notifyDataSetChanged();
                    // The runnable reposts itself, so refreshes repeat every minute.
                    handler.postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
                }
            }, DateUtils.MINUTE_IN_MILLIS);
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Passing null removes every pending post on this handler, which ends the
            // self-reposting runnable. Otherwise it would keep touching the adapter after the view
            // is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns (contact, last-opened millis) pairs in the map's iteration order. For example, with
     * a message timestamp of 1000 and entries {a:1200, b:900, author:1500}, only a is kept: b
     * opened before the message was sent, and the author is always left out.
     */
    private List<Pair<Contact, Long>> getMemberReadReports() {
        Map<String, Long> lastOpened = project.getMembersLastOpened();
        List<Pair<Contact, Long>> readReports = new ArrayList<>();

        for (Map.Entry<String, Long> openedByMember : lastOpened.entrySet()) {
            // The comparison is >=, so a member whose last-opened time equals the message
            // timestamp counts as having read it.
            if (openedByMember.getValue() >= message.getTimestamp() && !message.getAuthorId().equals(openedByMember.getKey())) {
                readReports.add(new Pair<>(findContact(openedByMember.getKey()), openedByMember.getValue()));
            }
        }

        return readReports;
    }

    /**
     * Scans the project members in a straight line and returns the first contact whose id matches.
     * It returns null when none match, so a list entry can hold a null contact.
     */
    private Contact findContact(String userId) {
        for (Contact contact : project.getMembers().values()) {
            if (TextUtils.equals(userId, contact.getId())) return contact;
        }

        return null;
    }
}
