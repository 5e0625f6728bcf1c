/*
 * Lists the channels of one organization from a shared OrganizationViewModel and opens the chat
 * for a clicked channel. The view model must come through the one-argument constructor before
 * onCreateView, which builds the adapter and a repeating one-minute timer around it. onResume sets
 * up the list once, clears the current channel and subscribes to channels, organization, user
 * state and current channel id; onPause removes those observers and stops the timer. Each change
 * redraws the list from the view model's latest values, and channel changes also reload the user
 * status shown for direct channels.
 */
package io.ixvovel.mycrafty.ui.organization.channel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import app.ui.binding.ChannelListBinding;

import chat.channels.ChannelListAdapter;

import io.ixvovel.mycrafty.data.model.external.ExChatChannel;
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization;
import io.ixvovel.mycrafty.data.model.external.ExChatUserState;
import io.ixvovel.mycrafty.ui.base.activity.BaseToolbarActivity;
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class ChannelsFragment extends Fragment {

    private OrganizationViewModel viewModel;
    private ChannelListBinding binding;
    private ChannelListAdapter adapter;
    private CountDownTimer refreshTimer;


    private final ChannelListAdapter.ChannelClickListener clickListener =
            (channel, titleView) -> onChannelClicked(channel, titleView);

    /**
     * Reads the latest values from the view model rather than from an observer argument, so any of
     * the observers can call it.
     */
    private void updateChannelList() {
        ExChatOrganization organization = viewModel.getOrganizationSubscription().getEntityLiveData().getValue();
        List<ExChatChannel> channels = viewModel.getChannels().getValue();
        ArrayList<String> unreadList = viewModel.getUnreadList();
        // Until both organization and channels are loaded, the empty layout is shown and the
        // adapter keeps its old rows; the unread list is not checked.
        if (organization == null || channels == null) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.updateChannels(organization, channels, unreadList);
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    private void onUserStateChanged(ExChatUserState userState) {
        viewModel.loadUnreadChannels();
        updateChannelList();
    }


    private void onChannelsChanged(List<ExChatChannel> exChatChannels) {
        updateChannelList();
        // Status loading reports back through a callback, and the adapter is updated only when it
        // fires.
        viewModel.loadDirectChannelUserStatus(this::onDirectStatusChanged);
    }

    private void onDirectStatusChanged(Void unused) {
        adapter.updateUserStatuses(viewModel.getDirectChannelUserStatus());
    }

    /**
     * Only the channel id is used; the title view is ignored.
     */
    private void onChannelClicked(ExChatChannel channel, MaterialTextView titleView) {
        openChannel(channel.getId());
    }


    private void onOrganizationChanged(ExChatOrganization organization) {
        updateChannelList();
    }


    private void openChannel(String channelUid) {
        // The current channel is stored before navigating, so it is already set when the chat
        // screen opens.
        viewModel.setCurrentChannel(channelUid);
        if (getActivity() != null) {
            Fragment hostFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (hostFragment instanceof NavHostFragment) {
                NavController navController = ((NavHostFragment) hostFragment).getNavController();
                NavDestination navDestination = navController.getCurrentDestination();
                // Navigation happens only when the current destination has the start-chat action;
                // once a first click has moved away, a second quick click is skipped instead of
                // making navigate throw for an unknown action.
                if (navDestination != null && navDestination.getAction(R.id.actionStartChat) != null) {
                    navController.navigate(R.id.actionStartChat, getArguments());
                }
            }
        }
    }


    // Shows the organization name as title while no channel is selected
    private void updateTitle(String value) {
        // The value argument is unused; the name is read from the organization LiveData, and only
        // a toolbar activity has a title to set.
        if (viewModel.getCurrentChannelName() == null && viewModel.getOrganizationSubscription().getEntityLiveData().getValue() != null) {
            if (getActivity() instanceof BaseToolbarActivity) {
                ((BaseToolbarActivity)getActivity()).binding.toolbarTitle.setText(viewModel.getOrganizationSubscription().getEntityLiveData().getValue().getName());
            }
        }
    }


    protected void setupRecyclerView() {
        // The list is configured only on the first resume; later resumes keep the adapter and its
        // rows.
        if (binding.channelList.getAdapter() == null) {
            binding.channelList.setHasFixedSize(true);
            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
            binding.channelList.setLayoutManager(new LinearLayoutManager(binding.channelList.getContext()));
            binding.channelList.setLayoutAnimation(controller);
            binding.channelList.setItemAnimator(new SlideInLeftAnimator());
            binding.channelList.setAdapter(adapter);
        }
        updateTitle(null);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChannelListBinding.inflate(inflater);
        // viewModel comes from the one-argument constructor; the adapter shares it along with the
        // fragment's click listener.
        adapter = new ChannelListAdapter(viewModel, clickListener);
        adapter.setHasStableIds(true);
        // Refreshes the user status of direct channels every minute while resumed
        refreshTimer = new CountDownTimer(Long.MAX_VALUE, DateUtils.MINUTE_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Same status reload as onDirectStatusChanged, written inline for the timer.
                viewModel.loadDirectChannelUserStatus(unused -> adapter.updateUserStatuses(viewModel.getDirectChannelUserStatus()));
            }

            @Override
            public void onFinish() {
                // Restarting on finish keeps the countdown repeating while the fragment is
                // resumed.
                this.start();
            }
        };
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These match the four observe calls in onResume, so each resume starts with one observer
        // per source.
        viewModel.getChannels().removeObservers(getViewLifecycleOwner());
        viewModel.getOrganizationSubscription().getEntityLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getUserStateSubscription().getEntityLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getCurrentChannelId().removeObservers(getViewLifecycleOwner());
        refreshTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView();
        // Clearing the current channel lets updateTitle show the organization name when the
        // channel id LiveData emits.
        viewModel.setCurrentChannel(null);
        viewModel.getChannels().observe(getViewLifecycleOwner(), this::onChannelsChanged);
        viewModel.getOrganizationSubscription().getEntityLiveData().observe(getViewLifecycleOwner(), this::onOrganizationChanged);
        viewModel.getUserStateSubscription().getEntityLiveData().observe(getViewLifecycleOwner(), this::onUserStateChanged);
        viewModel.getCurrentChannelId().observe(getViewLifecycleOwner(), this::updateTitle);
        refreshTimer.start();
    }

    /**
     * Empty constructor the framework needs to recreate the fragment; it leaves viewModel unset.
     */
    public ChannelsFragment() {
    }

    public ChannelsFragment(OrganizationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
