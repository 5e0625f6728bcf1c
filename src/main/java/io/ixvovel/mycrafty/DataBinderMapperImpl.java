/*
 * Maps Android layout resource ids and root-view tags to generated data binding classes, and maps
 * binding variable ids to their names. A static SparseIntArray turns each R.layout id into a dense
 * local number from 1 to 58. getDataBinder uses that number to pick one of two switch methods,
 * which check the root view's tag and construct the matching binding class. getLayoutId goes the
 * other way, from a tag back to an R.layout id, and convertBrIdToString reads names from a second
 * table; both tables are built on first use. The tables and switch cases must list the same
 * layouts with identical tag strings.
 */
package io.ixvovel.mycrafty;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import de.mycrafty.mycrafty.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.LayoutAccessGroupBindingImpl;
import app.ui.binding.AuthBinding;
import app.ui.binding.AuthenticationActivityBinding;
import app.ui.binding.AuthenticationBinding;
import app.ui.binding.BottomMemberAddBindingImpl;
import app.ui.binding.ItemChannelBindingImpl;
import app.ui.binding.CompanyChangeBinding;
import app.ui.binding.FragmentCompanyTradeBindingImpl;
import app.ui.binding.ConstraintRootBinding;
import app.ui.binding.ContactMemberBinding;
import app.ui.binding.DatePickerBinding;
import app.ui.binding.DateRangeBinding;
import app.ui.binding.ExternalInviteBinding;
import app.ui.binding.FileItemBindingImpl;
import app.ui.binding.ItemFileListBindingImpl;
import app.ui.binding.FilterRadioBinding;
import app.ui.binding.FolderListItemBindingImpl;
import app.ui.binding.FolderSelectBinding;
import app.ui.binding.FragmentInviteMemberBinding;
import app.ui.binding.InquiryBinding;
import app.ui.binding.IntroBinding;
import app.ui.binding.ItemExternalSuggestionBindingImpl;
import app.ui.binding.ItemProjectMemberBindingImpl;
import app.ui.binding.LiveTrackingBindingImpl;
import app.ui.binding.MemberItemBindingImpl;
import app.ui.binding.MemberListBinding;
import app.ui.binding.MembersBinding;
import app.ui.binding.MembersListBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.MessageItemBindingImpl;
import app.ui.binding.ItemMessageMediaSelfBindingImpl;
import app.ui.binding.ItemMessageTextSelfBindingImpl;
import app.ui.binding.ItemMessageThumbBindingImpl;
import app.ui.binding.ItemMessageThumbSelfBindingImpl;
import app.ui.binding.OnboardingSizeBinding;
import app.ui.binding.ItemParticipantBindingImpl;
import app.ui.binding.ParticipantListBindingImpl;
import app.ui.binding.PartnerChatItemBinding;
import app.ui.binding.PartnerIntroBindingImpl;
import app.ui.binding.ProjectCreationBinding;
import app.ui.binding.ProjectItemBinding;
import app.ui.binding.ProjectsListBinding;
import app.ui.binding.RegistrationBinding;
import app.ui.binding.RepeatOptionsBinding;
import app.ui.binding.FragmentResetBindingImpl;
import app.ui.binding.GalleRoCameraBinding;
import app.ui.binding.ScanPreviewBindingImpl;
import app.ui.binding.GalleroContainerBinding;
import app.ui.binding.GalleroPreviewBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.LayoutTvCheckBindingImpl;
import app.ui.binding.TaskDetailsBinding;
import app.ui.binding.TaskTimeItemBindingImpl;
import app.ui.binding.TimeListBindingImpl;
import app.ui.binding.TransferFragmentBinding;
import app.ui.binding.WizardStepBinding;
import app.ui.binding.WorkTypeItemBindingImpl;

/**
 * Every table is static and filled once, when its holding class is initialized, so instances carry
 * no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left
   * to mean an unknown layout; the numbers must stay unique and dense, since getDataBinder splits
   * them into blocks by dividing.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATE = 1;

  /**
   * Constant names do not always match their layout: this one is put against
   * R.layout.activity_gallero below, so the put calls, not the names, decide which layout a number
   * belongs to.
   */
  private static final int LAYOUT_ACTIVITYSCANBOT = 2;

  private static final int LAYOUT_BOTTOMMEMBERADD = 3;

  private static final int LAYOUT_BOTTOMMEMBERFILTER = 4;

  private static final int LAYOUT_BOTTOMTIMEDATEPICKER = 5;

  private static final int LAYOUT_FOLDERLISTITEM = 6;

  private static final int LAYOUT_FRAGMENTADDASSIGNE = 7;

  private static final int LAYOUT_FRAGMENTADDEXTERNAL = 8;

  private static final int LAYOUT_FRAGMENTADDTIME = 9;

  private static final int LAYOUT_FRAGMENTBLANK = 10;

  private static final int LAYOUT_FRAGMENTCOMPINVITE = 11;

  private static final int LAYOUT_FRAGMENTCOMPANYCHANGE = 12;

  private static final int LAYOUT_FRAGMENTCOMPANYEMPLOYEESMEMBERLISTITEM = 13;

  private static final int LAYOUT_FRAGMENTCOMPANYMEMBERS = 14;

  private static final int LAYOUT_FRAGMENTCOMPANYNAME = 15;

  private static final int LAYOUT_FRAGMENTCOMPANYSIZE = 16;

  private static final int LAYOUT_FRAGMENTCOMPANYTRADE = 17;

  private static final int LAYOUT_FRAGMENTFOLDERTOPROJECT = 18;

  private static final int LAYOUT_FRAGMENTFOLDERS = 19;

  private static final int LAYOUT_FRAGMENTINTRO = 20;

  private static final int LAYOUT_FRAGMENTLOGIN = 21;

  /**
   * The spelling parnters is shared by this constant, R.layout.fragment_parnters_intro, its tag
   * string and its lookup key; all four must agree character for character.
   */
  private static final int LAYOUT_FRAGMENTPARNTERSINTRO = 22;

  private static final int LAYOUT_FRAGMENTPARTICIPANT = 23;

  private static final int LAYOUT_FRAGMENTPARTNERAUTH = 24;

  private static final int LAYOUT_FRAGMENTPARTNERINQUIRY = 25;

  private static final int LAYOUT_FRAGMENTPROJECTMEMBERS = 26;

  private static final int LAYOUT_FRAGMENTPROJECTNAME = 27;

  private static final int LAYOUT_FRAGMENTREGISTRATION = 28;

  private static final int LAYOUT_FRAGMENTRESET = 29;

  private static final int LAYOUT_FRAGMENTSCANBOTCAMERA = 30;

  private static final int LAYOUT_FRAGMENTSCANBOTPREVIEW = 31;

  private static final int LAYOUT_FRAGMENTSHARINGPROJECTLIST = 32;

  private static final int LAYOUT_FRAGMENTTASKDETAIL = 33;

  private static final int LAYOUT_FRAGMENTTASKREPEAT = 34;

  private static final int LAYOUT_FRAGMENTTASKTIMELIST = 35;

  private static final int LAYOUT_ITEMASSIGNEE = 36;

  private static final int LAYOUT_ITEMCHANNEL = 37;

  private static final int LAYOUT_ITEMCOMPANYMEMBER = 38;

  private static final int LAYOUT_ITEMEXTERNALSUGGESTION = 39;

  private static final int LAYOUT_ITEMFILEGRID = 40;

  private static final int LAYOUT_ITEMFILELIST = 41;

  private static final int LAYOUT_ITEMMESSAGEMEDIA = 42;

  private static final int LAYOUT_ITEMMESSAGEMEDIASELF = 43;

  private static final int LAYOUT_ITEMMESSAGETEXT = 44;

  private static final int LAYOUT_ITEMMESSAGETEXTSELF = 45;

  private static final int LAYOUT_ITEMMESSAGETHUMB = 46;

  private static final int LAYOUT_ITEMMESSAGETHUMBSELF = 47;

  private static final int LAYOUT_ITEMPARTICIPANT = 48;

  private static final int LAYOUT_ITEMPARTNER = 49;

  /**
   * 50 is the last number of block 0: (50 - 1) / 50 = 0, so item_project is built in
   * bindFirstLayouts.
   */
  private static final int LAYOUT_ITEMPROJECT = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 = 1, so this layout and any later number up to 100 must have
   * its case in bindSecondLayouts.
   */
  private static final int LAYOUT_ITEMPROJECTMEMBER = 51;

  private static final int LAYOUT_ITEMSCANBOTIMAGE = 52;

  private static final int LAYOUT_ITEMTIME = 53;

  private static final int LAYOUT_ITEMTIMELIVE = 54;

  private static final int LAYOUT_ITEMWORKTYPE = 55;

  private static final int LAYOUT_LAYOUTACCESSGROUP = 56;

  private static final int LAYOUT_LAYOUTTVCHECK = 57;

  /**
   * 58 is the highest number in use, and both lookup tables are sized for 58 entries; a new layout
   * would take 59, with its case in bindSecondLayouts.
   */
  private static final int LAYOUT_SEARCHVIEW = 58;

  /**
   * Keyed by R.layout id and valued by local number; the initial capacity of 58 equals the number
   * of entries put below, so filling it needs no growth.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(58);

  static {
    // Each put pairs a generated resource id with its local number. A layout added here also needs
    // a case in the block method its number selects and a key in InnerLayoutIdLookup; without the
    // case, getDataBinder quietly returns null for that layout instead of throwing.
    layoutIds.put(R.layout.activity_authenticate, LAYOUT_ACTIVITYAUTHENTICATE);
    // activity_gallero gets 2 under the LAYOUT_ACTIVITYSCANBOT name; fragment_gallero_camera,
    // fragment_gallero_preview and item_gallero_image below are paired with SCANBOT-named
    // constants in the same way.
    layoutIds.put(R.layout.activity_gallero, LAYOUT_ACTIVITYSCANBOT);
    layoutIds.put(R.layout.bottom_member_add, LAYOUT_BOTTOMMEMBERADD);
    layoutIds.put(R.layout.bottom_member_filter, LAYOUT_BOTTOMMEMBERFILTER);
    layoutIds.put(R.layout.bottom_time_date_picker, LAYOUT_BOTTOMTIMEDATEPICKER);
    layoutIds.put(R.layout.folder_list_item, LAYOUT_FOLDERLISTITEM);
    layoutIds.put(R.layout.fragment_add_assigne, LAYOUT_FRAGMENTADDASSIGNE);
    layoutIds.put(R.layout.fragment_add_external, LAYOUT_FRAGMENTADDEXTERNAL);
    layoutIds.put(R.layout.fragment_add_time, LAYOUT_FRAGMENTADDTIME);
    layoutIds.put(R.layout.fragment_blank, LAYOUT_FRAGMENTBLANK);
    layoutIds.put(R.layout.fragment_comp_invite, LAYOUT_FRAGMENTCOMPINVITE);
    layoutIds.put(R.layout.fragment_company_change, LAYOUT_FRAGMENTCOMPANYCHANGE);
    layoutIds.put(R.layout.fragment_company_employees_member_list_item, LAYOUT_FRAGMENTCOMPANYEMPLOYEESMEMBERLISTITEM);
    layoutIds.put(R.layout.fragment_company_members, LAYOUT_FRAGMENTCOMPANYMEMBERS);
    layoutIds.put(R.layout.fragment_company_name, LAYOUT_FRAGMENTCOMPANYNAME);
    layoutIds.put(R.layout.fragment_company_size, LAYOUT_FRAGMENTCOMPANYSIZE);
    layoutIds.put(R.layout.fragment_company_trade, LAYOUT_FRAGMENTCOMPANYTRADE);
    layoutIds.put(R.layout.fragment_folder_to_project, LAYOUT_FRAGMENTFOLDERTOPROJECT);
    layoutIds.put(R.layout.fragment_folders, LAYOUT_FRAGMENTFOLDERS);
    layoutIds.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_parnters_intro, LAYOUT_FRAGMENTPARNTERSINTRO);
    layoutIds.put(R.layout.fragment_participant, LAYOUT_FRAGMENTPARTICIPANT);
    layoutIds.put(R.layout.fragment_partner_auth, LAYOUT_FRAGMENTPARTNERAUTH);
    layoutIds.put(R.layout.fragment_partner_inquiry, LAYOUT_FRAGMENTPARTNERINQUIRY);
    layoutIds.put(R.layout.fragment_project_members, LAYOUT_FRAGMENTPROJECTMEMBERS);
    layoutIds.put(R.layout.fragment_project_name, LAYOUT_FRAGMENTPROJECTNAME);
    layoutIds.put(R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    layoutIds.put(R.layout.fragment_reset, LAYOUT_FRAGMENTRESET);
    layoutIds.put(R.layout.fragment_gallero_camera, LAYOUT_FRAGMENTSCANBOTCAMERA);
    layoutIds.put(R.layout.fragment_gallero_preview, LAYOUT_FRAGMENTSCANBOTPREVIEW);
    layoutIds.put(R.layout.fragment_sharing_project_list, LAYOUT_FRAGMENTSHARINGPROJECTLIST);
    layoutIds.put(R.layout.fragment_task_detail, LAYOUT_FRAGMENTTASKDETAIL);
    layoutIds.put(R.layout.fragment_task_repeat, LAYOUT_FRAGMENTTASKREPEAT);
    layoutIds.put(R.layout.fragment_task_time_list, LAYOUT_FRAGMENTTASKTIMELIST);
    layoutIds.put(R.layout.item_assignee, LAYOUT_ITEMASSIGNEE);
    layoutIds.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    layoutIds.put(R.layout.item_company_member, LAYOUT_ITEMCOMPANYMEMBER);
    layoutIds.put(R.layout.item_external_suggestion, LAYOUT_ITEMEXTERNALSUGGESTION);
    layoutIds.put(R.layout.item_file_grid, LAYOUT_ITEMFILEGRID);
    layoutIds.put(R.layout.item_file_list, LAYOUT_ITEMFILELIST);
    layoutIds.put(R.layout.item_message_media, LAYOUT_ITEMMESSAGEMEDIA);
    layoutIds.put(R.layout.item_message_media_self, LAYOUT_ITEMMESSAGEMEDIASELF);
    layoutIds.put(R.layout.item_message_text, LAYOUT_ITEMMESSAGETEXT);
    layoutIds.put(R.layout.item_message_text_self, LAYOUT_ITEMMESSAGETEXTSELF);
    layoutIds.put(R.layout.item_message_thumb, LAYOUT_ITEMMESSAGETHUMB);
    layoutIds.put(R.layout.item_message_thumb_self, LAYOUT_ITEMMESSAGETHUMBSELF);
    layoutIds.put(R.layout.item_participant, LAYOUT_ITEMPARTICIPANT);
    layoutIds.put(R.layout.item_partner, LAYOUT_ITEMPARTNER);
    layoutIds.put(R.layout.item_project, LAYOUT_ITEMPROJECT);
    layoutIds.put(R.layout.item_project_member, LAYOUT_ITEMPROJECTMEMBER);
    layoutIds.put(R.layout.item_gallero_image, LAYOUT_ITEMSCANBOTIMAGE);
    layoutIds.put(R.layout.item_time, LAYOUT_ITEMTIME);
    layoutIds.put(R.layout.item_time_live, LAYOUT_ITEMTIMELIVE);
    layoutIds.put(R.layout.item_worktype, LAYOUT_ITEMWORKTYPE);
    layoutIds.put(R.layout.layout_access_group, LAYOUT_LAYOUTACCESSGROUP);
    layoutIds.put(R.layout.layout_tv_check, LAYOUT_LAYOUTTVCHECK);
    layoutIds.put(R.layout.search_view, LAYOUT_SEARCHVIEW);
  }

  /**
   * Returns a one-element list holding the androidx base adapters mapper, so the data binding
   * runtime can consult that library's mapper as well as this one; the capacity of 1 matches the
   * single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view to its binding in three steps: R.layout id to local number, null-tag
   * check, then dispatch by block. An unknown layout id returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put, such as a layout from another module's R class, gives 0 here and
    // falls through to the null return below.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every known layout has a number of at least 1, so this test alone separates known from
    // unknown ids.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; the block methods compare it exactly against
      // strings of the form layout/NAME_0.
      final Object tag = view.getTag();
      // A null tag fails with RuntimeException before any block method runs; a non-null but wrong
      // tag is caught later, per layout, with IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are bound in blocks of 50 per method
      int block = (localizedLayoutId - 1) / 50;
      // Worked example: number 29 gives (29 - 1) / 50 = 0 and goes to bindFirstLayouts; 54 gives
      // (54 - 1) / 50 = 1 and goes to bindSecondLayouts. Only blocks 0 and 1 are tested, so a
      // number above 100 would reach the null return.
      if (block == 0) {
        return bindFirstLayouts(component, view, localizedLayoutId, tag);
      }
      // Block 1 covers numbers 51 to 100, of which 51 to 58 are assigned.
      if (block == 1) {
        return bindSecondLayouts(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layout ids and for any block other than 0 or 1.
    return null;
  }

  /**
   * Handles numbers 1 through 50. Each case accepts exactly one tag string and constructs the
   * binding class paired with it; any other tag throws, with the layout name and the received tag
   * in the message, so a mismatch between inflated view and layout shows up in the stack trace.
   */
  private  ViewDataBinding bindFirstLayouts(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Cases follow the order of the put calls in the static block; order does not affect the
    // result, but keeping it makes the lists easy to compare line by line.
    switch (layoutId) {
      case  LAYOUT_ACTIVITYAUTHENTICATE: {
        // equals is called on the literal, so a tag of another type, or a different string, fails
        // the test and reaches the throw rather than causing a ClassCastException.
        if ("layout/activity_authenticate_0".equals(tag)) {
          return new AuthenticationActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authenticate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANBOT: {
        if ("layout/activity_gallero_0".equals(tag)) {
          // The Gallero container activity is bound by GalleroContainerBinding, a name unrelated
          // to its constant.
          return new GalleroContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallero is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMMEMBERADD: {
        if ("layout/bottom_member_add_0".equals(tag)) {
          return new BottomMemberAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_member_add is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMMEMBERFILTER: {
        if ("layout/bottom_member_filter_0".equals(tag)) {
          return new FilterRadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_member_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMTIMEDATEPICKER: {
        if ("layout/bottom_time_date_picker_0".equals(tag)) {
          return new DatePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_time_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLDERLISTITEM: {
        if ("layout/folder_list_item_0".equals(tag)) {
          return new FolderListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for folder_list_item is invalid. Received: " + tag);
      }
      // Binding class names need not follow layout names: fragment_add_assigne is bound by
      // MemberListBinding, so renaming either side means editing this case by hand.
      case  LAYOUT_FRAGMENTADDASSIGNE: {
        if ("layout/fragment_add_assigne_0".equals(tag)) {
          return new MemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_assigne is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDEXTERNAL: {
        if ("layout/fragment_add_external_0".equals(tag)) {
          return new ExternalInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_external is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTIME: {
        if ("layout/fragment_add_time_0".equals(tag)) {
          return new DateRangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLANK: {
        if ("layout/fragment_blank_0".equals(tag)) {
          return new ConstraintRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPINVITE: {
        if ("layout/fragment_comp_invite_0".equals(tag)) {
          return new FragmentInviteMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comp_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYCHANGE: {
        if ("layout/fragment_company_change_0".equals(tag)) {
          return new CompanyChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_change is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYEMPLOYEESMEMBERLISTITEM: {
        if ("layout/fragment_company_employees_member_list_item_0".equals(tag)) {
          return new MemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_employees_member_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYMEMBERS: {
        if ("layout/fragment_company_members_0".equals(tag)) {
          return new MembersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_members is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYNAME: {
        if ("layout/fragment_company_name_0".equals(tag)) {
          return new WizardStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYSIZE: {
        if ("layout/fragment_company_size_0".equals(tag)) {
          return new OnboardingSizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_size is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYTRADE: {
        if ("layout/fragment_company_trade_0".equals(tag)) {
          return new FragmentCompanyTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLDERTOPROJECT: {
        if ("layout/fragment_folder_to_project_0".equals(tag)) {
          return new TransferFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_to_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLDERS: {
        if ("layout/fragment_folders_0".equals(tag)) {
          return new FolderSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTRO: {
        if ("layout/fragment_intro_0".equals(tag)) {
          return new IntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
      }
      // fragment_login builds AuthenticationBinding, while activity_authenticate (case 1) builds
      // AuthenticationActivityBinding; the near-identical names make a swap easy and it would
      // still compile, since both are returned as ViewDataBinding.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new AuthenticationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARNTERSINTRO: {
        if ("layout/fragment_parnters_intro_0".equals(tag)) {
          return new PartnerIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parnters_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTICIPANT: {
        if ("layout/fragment_participant_0".equals(tag)) {
          return new ParticipantListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_participant is invalid. Received: " + tag);
      }
      // fragment_partner_auth is bound by AuthBinding, a third class distinct from the two
      // Authentication bindings above.
      case  LAYOUT_FRAGMENTPARTNERAUTH: {
        if ("layout/fragment_partner_auth_0".equals(tag)) {
          return new AuthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNERINQUIRY: {
        if ("layout/fragment_partner_inquiry_0".equals(tag)) {
          return new InquiryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_inquiry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMEMBERS: {
        if ("layout/fragment_project_members_0".equals(tag)) {
          return new MembersListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_members is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTNAME: {
        if ("layout/fragment_project_name_0".equals(tag)) {
          return new ProjectCreationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATION: {
        if ("layout/fragment_registration_0".equals(tag)) {
          return new RegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESET: {
        if ("layout/fragment_reset_0".equals(tag)) {
          return new FragmentResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANBOTCAMERA: {
        if ("layout/fragment_gallero_camera_0".equals(tag)) {
          return new GalleRoCameraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallero_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANBOTPREVIEW: {
        if ("layout/fragment_gallero_preview_0".equals(tag)) {
          return new GalleroPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallero_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARINGPROJECTLIST: {
        if ("layout/fragment_sharing_project_list_0".equals(tag)) {
          return new ProjectsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sharing_project_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKDETAIL: {
        if ("layout/fragment_task_detail_0".equals(tag)) {
          return new TaskDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKREPEAT: {
        if ("layout/fragment_task_repeat_0".equals(tag)) {
          return new RepeatOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_repeat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKTIMELIST: {
        if ("layout/fragment_task_time_list_0".equals(tag)) {
          return new TimeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_time_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSIGNEE: {
        if ("layout/item_assignee_0".equals(tag)) {
          // item_assignee is bound by SelectableItemBinding, not a class named after the layout.
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assignee is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANNEL: {
        if ("layout/item_channel_0".equals(tag)) {
          return new ItemChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPANYMEMBER: {
        if ("layout/item_company_member_0".equals(tag)) {
          return new ContactMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_company_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXTERNALSUGGESTION: {
        if ("layout/item_external_suggestion_0".equals(tag)) {
          return new ItemExternalSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_external_suggestion is invalid. Received: " + tag);
      }
      // The grid and list file rows use different classes: FileItemBindingImpl here and
      // ItemFileListBindingImpl in the next case.
      case  LAYOUT_ITEMFILEGRID: {
        if ("layout/item_file_grid_0".equals(tag)) {
          return new FileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILELIST: {
        if ("layout/item_file_list_0".equals(tag)) {
          return new ItemFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_list is invalid. Received: " + tag);
      }
      // item_message_media builds MessageItemBindingImpl while item_message_text builds
      // MessageItemBinding; the two differ only by the Impl suffix.
      case  LAYOUT_ITEMMESSAGEMEDIA: {
        if ("layout/item_message_media_0".equals(tag)) {
          return new MessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEMEDIASELF: {
        if ("layout/item_message_media_self_0".equals(tag)) {
          return new ItemMessageMediaSelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_media_self is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETEXT: {
        if ("layout/item_message_text_0".equals(tag)) {
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETEXTSELF: {
        if ("layout/item_message_text_self_0".equals(tag)) {
          return new ItemMessageTextSelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_text_self is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETHUMB: {
        if ("layout/item_message_thumb_0".equals(tag)) {
          return new ItemMessageThumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_thumb is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETHUMBSELF: {
        if ("layout/item_message_thumb_self_0".equals(tag)) {
          return new ItemMessageThumbSelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_thumb_self is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTICIPANT: {
        if ("layout/item_participant_0".equals(tag)) {
          return new ItemParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_participant is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNER: {
        if ("layout/item_partner_0".equals(tag)) {
          return new PartnerChatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner is invalid. Received: " + tag);
      }
      // Number 50, the last case of block 0; its neighbour item_project_member, 51, is handled in
      // bindSecondLayouts.
      case  LAYOUT_ITEMPROJECT: {
        if ("layout/item_project_0".equals(tag)) {
          return new ProjectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
      }
    }
    // Reached only if a number routed here has no case; all 50 numbers of block 0 have one.
    return null;
  }

  /**
   * Handles numbers 51 through 58 with the same exact-tag rule as bindFirstLayouts; any new layout
   * numbered up to 100 belongs here.
   */
  private  ViewDataBinding bindSecondLayouts(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      case  LAYOUT_ITEMPROJECTMEMBER: {
        if ("layout/item_project_member_0".equals(tag)) {
          return new ItemProjectMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project_member is invalid. Received: " + tag);
      }
      // The tag compares against the layout name item_gallero_image, not against the constant
      // name.
      case  LAYOUT_ITEMSCANBOTIMAGE: {
        if ("layout/item_gallero_image_0".equals(tag)) {
          return new ScanPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallero_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIME: {
        if ("layout/item_time_0".equals(tag)) {
          return new TaskTimeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time is invalid. Received: " + tag);
      }
      // item_time_live is bound by LiveTrackingBindingImpl, separate from item_time's
      // TaskTimeItemBindingImpl above.
      case  LAYOUT_ITEMTIMELIVE: {
        if ("layout/item_time_live_0".equals(tag)) {
          return new LiveTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKTYPE: {
        if ("layout/item_worktype_0".equals(tag)) {
          return new WorkTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_worktype is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCESSGROUP: {
        if ("layout/layout_access_group_0".equals(tag)) {
          return new LayoutAccessGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_access_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTVCHECK: {
        if ("layout/layout_tv_check_0".equals(tag)) {
          return new LayoutTvCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tv_check is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHVIEW: {
        if ("layout/search_view_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers 59 to 100, which no put call assigns.
    return null;
  }

  /**
   * Overload for several root views. Null or empty arrays give null. For a known layout it reads
   * the first view's tag and throws if that tag is null; every other path also returns null, since
   * no binding is constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same known-or-unknown test as the single-view overload; an unknown id skips the tag check
    // entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout id for a root tag of the form "layout/NAME_0", or 0 for an unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag never reaches the map; the result 0 matches what an unknown tag
    // gives.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup runs its static initializer, so the map is built only
    // when a tag is first resolved.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing Integer, which would throw NullPointerException;
    // for example "layout/item_time_0" yields R.layout.item_time, while "layout/item_time_1"
    // yields 0.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 50, so an unknown id gives null rather
    // than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: the table is filled when convertBrIdToString first reads sKeys, not when the
   * mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 51 matches the ids 0 through 50 put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(51);

    static {
      // Id 0 is "_all"; ids 1 to 50 go to the names in alphabetical order, so get(26) returns
      // "isSelected".
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "addressText");
      sKeys.put(3, "autoSnapper");
      sKeys.put(4, "billingText");
      sKeys.put(5, "cardBackgroundColor");
      sKeys.put(6, "channel");
      sKeys.put(7, "colorResId");
      sKeys.put(8, "directUserStatus");
      sKeys.put(9, "email");
      sKeys.put(10, "employeeText");
      sKeys.put(11, "fileData");
      sKeys.put(12, "hasNewInvitation");
      sKeys.put(13, "hasNewMessage");
      sKeys.put(14, "icon");
      sKeys.put(15, "inSelectionMode");
      sKeys.put(16, "infoText");
      sKeys.put(17, "isAccessFeatureEnabled");
      sKeys.put(18, "isAddMode");
      sKeys.put(19, "isAddingToPartners");
      sKeys.put(20, "isAdmin");
      sKeys.put(21, "isAlreadyInvited");
      sKeys.put(22, "isCompanyOwner");
      sKeys.put(23, "isCreationMode");
      sKeys.put(24, "isEditMode");
      sKeys.put(25, "isProjectCreation");
      sKeys.put(26, "isSelected");
      sKeys.put(27, "liveTracking");
      sKeys.put(28, "location");
      sKeys.put(29, "md");
      sKeys.put(30, "member");
      sKeys.put(31, "messageListViewModel");
      sKeys.put(32, "name");
      sKeys.put(33, "organization");
      sKeys.put(34, "organizationViewModel");
      sKeys.put(35, "partnerVM");
      sKeys.put(36, "pausedColor");
      sKeys.put(37, "project");
      sKeys.put(38, "runningColor");
      sKeys.put(39, "sameAsPrevious");
      sKeys.put(40, "selectedColorResId");
      sKeys.put(41, "showPendingHeader");
      sKeys.put(42, "statusTint");
      sKeys.put(43, "subElementCount");
      sKeys.put(44, "subProjectCount");
      sKeys.put(45, "subtitle");
      sKeys.put(46, "textRes");
      sKeys.put(47, "uri");
      sKeys.put(48, "usersRole");
      sKeys.put(49, "viewModel");
      sKeys.put(50, "workType");
    }
  }

  /**
   * Holds the table from root tag to R.layout id; it is private and read only by getLayoutId,
   * which triggers the build on its first call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized 58 like layoutIds; the keys are the same strings the block methods compare against, so
     * each key must equal one case tag exactly.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(58);

    static {
      // Every key ends in "_0" and maps to the same R.layout id that layoutIds numbers, so
      // getLayoutId followed by getDataBinder reaches the case that accepts this very tag.
      sKeys.put("layout/activity_authenticate_0", R.layout.activity_authenticate);
      sKeys.put("layout/activity_gallero_0", R.layout.activity_gallero);
      sKeys.put("layout/bottom_member_add_0", R.layout.bottom_member_add);
      sKeys.put("layout/bottom_member_filter_0", R.layout.bottom_member_filter);
      sKeys.put("layout/bottom_time_date_picker_0", R.layout.bottom_time_date_picker);
      sKeys.put("layout/folder_list_item_0", R.layout.folder_list_item);
      sKeys.put("layout/fragment_add_assigne_0", R.layout.fragment_add_assigne);
      sKeys.put("layout/fragment_add_external_0", R.layout.fragment_add_external);
      sKeys.put("layout/fragment_add_time_0", R.layout.fragment_add_time);
      sKeys.put("layout/fragment_blank_0", R.layout.fragment_blank);
      sKeys.put("layout/fragment_comp_invite_0", R.layout.fragment_comp_invite);
      sKeys.put("layout/fragment_company_change_0", R.layout.fragment_company_change);
      sKeys.put("layout/fragment_company_employees_member_list_item_0", R.layout.fragment_company_employees_member_list_item);
      sKeys.put("layout/fragment_company_members_0", R.layout.fragment_company_members);
      sKeys.put("layout/fragment_company_name_0", R.layout.fragment_company_name);
      sKeys.put("layout/fragment_company_size_0", R.layout.fragment_company_size);
      sKeys.put("layout/fragment_company_trade_0", R.layout.fragment_company_trade);
      sKeys.put("layout/fragment_folder_to_project_0", R.layout.fragment_folder_to_project);
      sKeys.put("layout/fragment_folders_0", R.layout.fragment_folders);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_parnters_intro_0", R.layout.fragment_parnters_intro);
      sKeys.put("layout/fragment_participant_0", R.layout.fragment_participant);
      sKeys.put("layout/fragment_partner_auth_0", R.layout.fragment_partner_auth);
      sKeys.put("layout/fragment_partner_inquiry_0", R.layout.fragment_partner_inquiry);
      sKeys.put("layout/fragment_project_members_0", R.layout.fragment_project_members);
      sKeys.put("layout/fragment_project_name_0", R.layout.fragment_project_name);
      sKeys.put("layout/fragment_registration_0", R.layout.fragment_registration);
      sKeys.put("layout/fragment_reset_0", R.layout.fragment_reset);
      sKeys.put("layout/fragment_gallero_camera_0", R.layout.fragment_gallero_camera);
      sKeys.put("layout/fragment_gallero_preview_0", R.layout.fragment_gallero_preview);
      sKeys.put("layout/fragment_sharing_project_list_0", R.layout.fragment_sharing_project_list);
      sKeys.put("layout/fragment_task_detail_0", R.layout.fragment_task_detail);
      sKeys.put("layout/fragment_task_repeat_0", R.layout.fragment_task_repeat);
      sKeys.put("layout/fragment_task_time_list_0", R.layout.fragment_task_time_list);
      sKeys.put("layout/item_assignee_0", R.layout.item_assignee);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_company_member_0", R.layout.item_company_member);
      sKeys.put("layout/item_external_suggestion_0", R.layout.item_external_suggestion);
      sKeys.put("layout/item_file_grid_0", R.layout.item_file_grid);
      sKeys.put("layout/item_file_list_0", R.layout.item_file_list);
      sKeys.put("layout/item_message_media_0", R.layout.item_message_media);
      sKeys.put("layout/item_message_media_self_0", R.layout.item_message_media_self);
      sKeys.put("layout/item_message_text_0", R.layout.item_message_text);
      sKeys.put("layout/item_message_text_self_0", R.layout.item_message_text_self);
      sKeys.put("layout/item_message_thumb_0", R.layout.item_message_thumb);
      sKeys.put("layout/item_message_thumb_self_0", R.layout.item_message_thumb_self);
      sKeys.put("layout/item_participant_0", R.layout.item_participant);
      sKeys.put("layout/item_partner_0", R.layout.item_partner);
      sKeys.put("layout/item_project_0", R.layout.item_project);
      sKeys.put("layout/item_project_member_0", R.layout.item_project_member);
      sKeys.put("layout/item_gallero_image_0", R.layout.item_gallero_image);
      sKeys.put("layout/item_time_0", R.layout.item_time);
      sKeys.put("layout/item_time_live_0", R.layout.item_time_live);
      sKeys.put("layout/item_worktype_0", R.layout.item_worktype);
      sKeys.put("layout/layout_access_group_0", R.layout.layout_access_group);
      sKeys.put("layout/layout_tv_check_0", R.layout.layout_tv_check);
      sKeys.put("layout/search_view_0", R.layout.search_view);
    }
  }
}
