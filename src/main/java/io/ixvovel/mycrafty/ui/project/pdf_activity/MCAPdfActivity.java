/*
 * Opens a PDF in one of two modes, chosen by an intent extra, and hands saving, discarding,
 * signing and activity results to a mode-specific PdfEditorCallbacks editor created in onCreate.
 * In detail mode that editor is a PdfFlattenSaveEditor. In signature mode it is a
 * PdfSignatureEditor. Once the document loads, a listener logs each new annotation once, using a
 * uuid set held in an activity-scoped ViewModel. For company files of a known project, empty meta
 * text fields are filled in the background from project, contact and company data. The options
 * menu drives save, close (with a confirm dialog when the document changed) and signing. The
 * nested launcher builds the intents that select the mode.
 */
package io.ixvovel.mycrafty.ui.project.pdf_activity;

import analytics.AnalyticsTracker;
import analytics.WorkspaceSection;
import app.analytics.AnnotationEvent;
import app.analytics.PdfEditClosedEvent;
import app.analytics.PdfSaveEvent;
import app.analytics.SignatureEvent;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.TextFormElement;
import app.auth.CompanyManager;
import app.auth.ProjectListController;
import app.chat.MessageViewModel;
import app.di.ViewModelFactory;
import app.dialog.DialogsKt;
import app.filehandling.FileViewModel;
import app.files.UiUtility;
import io.ixvovel.mycrafty.utils.logging.Logger;
import app.pdf.PdfFlattenSaveEditor;
import app.pdf.PdfEditorCallbacks;
import app.pdf.PdfSignatureEditor;
import com.pspdfkit.configuration.signatures.SignaturePickerOrientation;
import app.savepdf.PdfDialogFragment;
import app.settings2.SaveMode;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import android.injection.DaggerInjector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityIntentBuilder;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.project.ProjectContact;
import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.pspdfkit.document.PdfDocument;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class MCAPdfActivity extends PdfActivity {
    public FileViewModel signatureViewModel;
    /**
     * Injected; used only by the meta prefill, where a null company is replaced by an empty one.
     */
    protected CompanyManager companyProvider;
    /**
     * Injected and passed on to the PdfSignatureEditor in signature mode.
     */
    protected PdfSignatureActivity.PdfSignatureLauncher signatureController;
    /**
     * Injected analytics sink; every event below is sent only when projectId is non-null.
     */
    public AnalyticsTracker eventLogger;
    /**
     * Subscription of the async meta-field prefill, disposed in onDestroy so no field is written
     * after the activity is gone.
     */
    private Disposable disposable;
    /**
     * Activity-scoped ViewModel holding the uuids of annotations already counted, reached through
     * viewModelOf from the anonymous listener.
     */
    private PdfDialogFragment annotationViewModel;
    /**
     * Taken from the KEY_PROJECT_ID extra; when null, no project is looked up and no analytics are
     * sent.
     */
    public String projectId;
    /**
     * Taken from the KEY_FILE_CONTEXT extra; "taskFiles", "files" and "companyFiles" select the
     * analytics section, and "companyFiles" also enables the prefill.
     */
    public String fileContext;
    /**
     * Profile limit "signatureInForms" (default true); when false, the sign menu item stays
     * hidden.
     */
    private boolean signatureInFormsEnabled;
    public ViewModelFactory viewModelFactory;

    /**
     * Annotations tapped since the last menu action, without duplicates; a menu action logs one
     * event per modified entry and then clears the list.
     */
    private final ArrayList<Annotation> selectedAnnotations = new ArrayList<>();
    /**
     * Registered on the document's annotation provider in onDocumentLoaded; only creation triggers
     * work.
     */
    private final AnnotationProvider.OnAnnotationUpdatedListener annotationListener = new AnnotationProvider.OnAnnotationUpdatedListener() {
        @Override
        public void onAnnotationCreated(Annotation annotation) {
            // Because the uuid set lives in the ViewModel, an annotation counted before an
            // activity recreation is not logged or checked for a signature again.
            if (!viewModelOf(MCAPdfActivity.this).getTriggeredAnnotationIds().contains(annotation.getUuid())) {
                viewModelOf(MCAPdfActivity.this).getTriggeredAnnotationIds().add(annotation.getUuid());
                logAnnotationEvent();
                handleSignatureAnnotation(annotation);
            }

        }

        @Override
        public void onAnnotationUpdated(@NonNull Annotation annotation) {
        }

        @Override
        public void onAnnotationRemoved(@NonNull Annotation annotation) {
        }

        @Override
        public void onAnnotationZOrderChanged(int i, @NonNull List<Annotation> list, @NonNull List<Annotation> list1) {
        }
    };
    /**
     * Injected; resolves the active project for projectId.
     */
    ProjectListController projectRepository;
    /**
     * Mode-specific editor; it receives the document, the intent, activity results and the save,
     * discard and sign actions, and its flags drive menu visibility.
     */
    private PdfEditorCallbacks fragmentHandler;
    /**
     * Stays null without a project id, which also disables the meta prefill.
     */
    private Project project;

    private boolean isDetailMode() {
        // Set by PdfActivityLauncher.startDetail.
        return getIntent().hasExtra("KEY_FRAGMENT_DETAIL");
    }

    private boolean isSignatureMode() {
        // Set by PdfActivityLauncher.startSignature.
        return getIntent().hasExtra("KEY_FRAGMENT_SIGNATURE");
    }


    // Prefills an empty text form field from project, customer, company or billing data, chosen by the field name
    private void setWidgetContentWithMeta(Annotation annotation) {
        // The casts rely on the caller passing only widgets whose form element is a
        // TextFormElement, which the isMetaWidget filter ensures.
        TextFormElement textFormElement = (TextFormElement) ((WidgetAnnotation) annotation).getFormElement();
        // Only empty fields are filled, so text the user or the file already holds is kept.
        if (textFormElement != null && TextUtils.isEmpty(textFormElement.getText())) {
            try {
                // A missing company becomes an empty Company, so the company cases read from an
                // empty object instead of failing.
                Company company =
                        companyProvider.getCompany() == null ? new Company() : companyProvider.getCompany();
                String text = null;
                // The first contact is the customer; an empty list or a null first entry gives an
                // empty ProjectContact.
                ProjectContact projectContact =
                        project.getContacts().isEmpty() || project.getContacts().get(0) == null ? new ProjectContact() : project.getContacts().get(0);
                String fieldName = textFormElement.getName();
                // Drops everything from the first dot, so "craftnote_1_project_city.2" becomes
                // "craftnote_1_project_city" and every widget sharing a base name gets the same
                // value; MetaFieldMatcher strips names the same way.
                fieldName = fieldName.contains(".") ? fieldName.substring(0, fieldName.indexOf(".")) : fieldName;
                switch (fieldName) {
                    case "craftnote_1_project_name":
                        text = project.getName();
                        break;
                    case "craftnote_1_project_id_number":
                        text = project.getOrderNumber();
                        break;
                    case "craftnote_1_project_street":
                        text = project.getStreet();
                        break;
                    case "craftnote_1_project_note":
                        text = project.getNoteContent();
                        break;
                    case "craftnote_1_project_city":
                        text = project.getCity();
                        break;
                    case "craftnote_1_project_zipcode":
                        text = project.getZipcode();
                        break;
                    case "craftnote_1_project_startdate":
                        // Dates are stored in seconds and Date expects milliseconds; for example,
                        // 86400 becomes 86,400,000 ms, one day after the epoch, formatted in the
                        // device's default date style.
                        text = DateFormat.getDateInstance().format(new Date(project.getStartDate() * 1000));
                        break;
                    case "craftnote_1_project_enddate":
                        text = DateFormat.getDateInstance().format(new Date(project.getEndDate() * 1000));
                        break;
                    case "craftnote_1_project_country":
                        text = project.getCountry();
                        break;
                    case "craftnote_1_customer_name":
                        text = projectContact.getName();
                        break;
                    case "craftnote_1_customer_phone":
                        // Only the first phone number is used; with none, text stays null and the
                        // field is left empty.
                        text = projectContact.getPhones().isEmpty() ? null : projectContact.getPhones().get(0);
                        break;
                    case "craftnote_1_customer_email":
                        text = projectContact.getEmails().isEmpty() ? null : projectContact.getEmails().get(0);
                        break;
                    case "craftnote_1_company_name":
                        text = company.getName();
                        break;
                    case "craftnote_1_company_phone":
                        text = company.getPhone();
                        break;
                    case "craftnote_1_company_email":
                        text = company.getEmail();
                        break;
                    case "craftnote_1_company_street":
                        text = company.getStreet();
                        break;
                    case "craftnote_1_company_trade":
                        text = company.getTrade();
                        break;
                    case "craftnote_1_company_zipcode":
                        text = company.getZipcode();
                        break;
                    case "craftnote_1_company_city":
                        text = company.getCity();
                        break;
                    case "craftnote_1_company_country":
                        text = company.getCountry();
                        break;
                    case "craftnote_1_billing_company":
                        text = project.getBillingName();
                        break;
                    case "craftnote_1_billing_email":
                        text = project.getBillingEmail();
                        break;
                    case "craftnote_1_billing_street":
                        text = project.getBillingStreet();
                        break;
                    case "craftnote_1_billing_zipcode":
                        text = project.getBillingZipcode();
                        break;
                    case "craftnote_1_billing_city":
                        text = project.getBillingCity();
                        break;
                    case "craftnote_1_billing_country":
                        text = project.getBillingCountry();
                        break;
                    default:
                        break;
                }
                // Null means the name matched no case or the source value is absent; in both cases
                // the field is left unchanged.
                if (text != null) {
                    textFormElement.setText(text);
                }
            } catch (Exception e) {
                Logger.logError(e, "[MCAPDFActivity] setting text for element %s failed", textFormElement.getName());
            }

        }
    }

    /**
     * Filter for the prefill stream: true only for a widget whose form element is a text field
     * with a meta name.
     */
    private boolean isMetaWidget(@NonNull Annotation annotation) {
        if (annotation instanceof WidgetAnnotation) {
            FormElement context = ((WidgetAnnotation) annotation).getFormElement();
            return context instanceof TextFormElement && MetaFieldMatcher.isMetaField(context.getName());
        } else {
            return false;
        }
    }

    /**
     * Callback of the close dialog, returning Unit for the Kotlin lambda. "confirm" asks the
     * editor to save. "cancel" logs the close, discards and finishes. Any other string does
     * nothing.
     */
    private Unit handleDialogAction(String action) {

        if (action.equals("confirm")) {
            this.fragmentHandler.onSave();
        } else if (action.equals("cancel")) {
            logFileClosed(true);
            this.fragmentHandler.onDiscard();
            this.finish();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps mode and file context to an analytics section: detail gives Chat, signature with
     * "taskFiles" gives Tasks, and signature with "files" or "companyFiles" gives Files. Anything
     * else returns null, which suppresses the close event.
     */
    public String getAnalyticsFileContext() {
        if (isDetailMode()) {
            return WorkspaceSection.Chat.getValue();
        }
        if (isSignatureMode() && "taskFiles".equals(fileContext)) {
            return WorkspaceSection.Tasks.getValue();
        }
        if (isSignatureMode() && ("files".equals(fileContext) || "companyFiles".equals(fileContext))) {
            return WorkspaceSection.Files.getValue();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Forwards every result to the editor after PdfActivity has handled it.
        this.fragmentHandler.onActivityResult(requestCode, resultCode, result);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run first, because viewModelFactory and projectRepository are used
        // further down.
        DaggerInjector.inject(this);
        super.onCreate(savedInstanceState);
        annotationViewModel = new ViewModelProvider(this, viewModelFactory).get(PdfDialogFragment.class);
        signatureViewModel = new ViewModelProvider(this, viewModelFactory).get(FileViewModel.class);
        projectId = getIntent().getStringExtra("KEY_PROJECT_ID");
        // Defaults to true when the preference was never written.
        signatureInFormsEnabled = getSharedPreferences("profileLimits", Context.MODE_PRIVATE).getBoolean("signatureInForms", true);
        fileContext = getIntent().getStringExtra("KEY_FILE_CONTEXT");
        if (projectId != null) {
            project = projectRepository.getActiveProjectById(getIntent().getStringExtra("KEY_PROJECT_ID"));
        }
        // Detail mode is checked first, so it wins when both mode extras are present.
        if (isDetailMode()) {
            MessageViewModel chatViewModel = new ViewModelProvider(this, viewModelFactory).get(MessageViewModel.class);
            this.fragmentHandler = new PdfFlattenSaveEditor(this, projectId, chatViewModel);
        } else if (isSignatureMode()) {
            this.fragmentHandler = new PdfSignatureEditor(this, getSupportActionBar(), signatureController, fileContext, getIntent().getStringExtra("KEY_CONTEXT_ID"));
        }
    }


    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDocumentLoaded(@NonNull PdfDocument document) {
        super.onDocumentLoaded(document);
        document.getAnnotationProvider().addOnAnnotationUpdatedListener(this.annotationListener);
        // The prefill runs only for company files of a resolved project. All annotations are
        // queried asynchronously, kept when they are meta widgets, and each one is filled on the
        // main thread as it arrives.
        if (this.project != null && getIntent().hasExtra("KEY_FILE_CONTEXT") && "companyFiles".equals(getIntent().getStringExtra("KEY_FILE_CONTEXT"))) {
            disposable = document.getAnnotationProvider().getAllAnnotationsOfTypeAsync(AnnotationProvider.ALL_ANNOTATION_TYPES)
                    .filter(this::isMetaWidget)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(x -> setWidgetContentWithMeta(x));

        }
        // The editor needs the document before it reads the intent.
        this.fragmentHandler.setDocument(document);
        this.fragmentHandler.readIntent(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Refreshes the editor's document reference before any menu action uses it.
        fragmentHandler.setDocument(getDocument());
        // Each tapped annotation that was modified adds one annotation event, so two edited
        // annotations log twice.
        for (Annotation annotation : selectedAnnotations) {
            if (annotation.isModified()) {
                logAnnotationEvent();
            }
        }
        selectedAnnotations.clear();
        int id = item.getItemId();
        if (id == R.id.accept) {
            fragmentHandler.onSave();
            return true;
        }
        if (id == R.id.pen) {
            return true;
        }
        if (id == R.id.close) {
            // With unsaved changes, a choice dialog routes the answer to handleDialogAction;
            // otherwise the close is logged as not saved, discarded and finished.
            if (getDocument() != null && getDocument().wasModified()) {
                DialogsKt.showChoiceDialog(this,
                        R.string.dialog_pdfchanges_text,
                        R.string.dialog_pdfchanges_title,
                        R.string.activity_pspdfkit_button_accept, null,
                        R.string.dialog_pdfchanges_confirmation,
                        s -> this.handleDialogAction(s));
            } else {
                logFileClosed(false);
                this.fragmentHandler.onDiscard();
                finish();
            }
            return true;
        }
        if (id == R.id.sign) {
            // Signing starts on the page currently shown.
            fragmentHandler.startSignatureOnPage(getPageIndex());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event, @Nullable PointF motionEventPdfPosition, @Nullable Annotation clickedAnnotation) {
        // Tracks tapped annotations for the modification check in onOptionsItemSelected;
        // contains() keeps each one listed once.
        if (clickedAnnotation != null && !selectedAnnotations.contains(clickedAnnotation)) {
            selectedAnnotations.add(clickedAnnotation);
        }
        return super.onPageClick(document, pageIndex, event, motionEventPdfPosition, clickedAnnotation);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This method runs on every menu refresh; an existing accept item means the custom menu is
        // already inflated, so it is not added twice.
        if (menu.findItem(R.id.accept) == null) {
            getMenuInflater().inflate(R.menu.pdf_activity_menu, menu);
        }
        // All four custom icons get the same white tint.
        int tint = ContextCompat.getColor(this, R.color.white_chat);
        UiUtility.tintDrawable(menu.findItem(R.id.accept).getIcon(), tint);
        UiUtility.tintDrawable(menu.findItem(R.id.close).getIcon(), tint);
        UiUtility.tintDrawable(menu.findItem(R.id.pen).getIcon(), tint);
        UiUtility.tintDrawable(menu.findItem(R.id.sign).getIcon(), tint);
        // Visibility comes from the editor's flags; sign additionally needs the signatureInForms
        // profile limit.
        menu.findItem(R.id.accept).setVisible(this.fragmentHandler.isSaveEnabled());
        menu.findItem(R.id.close).setVisible(this.fragmentHandler.canExport());
        menu.findItem(R.id.pen).setVisible(this.fragmentHandler.isReadOnly());
        menu.findItem(R.id.sign).setVisible(signatureInFormsEnabled && this.fragmentHandler.canSaveCopy());
        // Each built-in PdfActivity item is hidden only if the menu currently contains it.
        if (menu.findItem(R.id.pspdf__menu_option_search) != null) {
            menu.findItem(R.id.pspdf__menu_option_search).setVisible(false);
        }
        if (menu.findItem(R.id.pspdf__menu_option_outline) != null) {
            menu.findItem(R.id.pspdf__menu_option_outline).setVisible(false);
        }
        if (menu.findItem(R.id.pspdf__menu_option_settings) != null) {
            menu.findItem(R.id.pspdf__menu_option_settings).setVisible(false);
        }
        if (menu.findItem(R.id.pspdf__menu_option_share) != null) {
            menu.findItem(R.id.pspdf__menu_option_share).setVisible(false);
        }
        if (menu.findItem(R.id.pspdf__menu_option_thumbnail_grid) != null) {
            menu.findItem(R.id.pspdf__menu_option_thumbnail_grid).setVisible(false);
        }
        return true;
    }

    /**
     * Called from the annotation listener and from menu handling; skipped without a project.
     */
    public void logAnnotationEvent() {
        if (projectId != null) {
            eventLogger.track(new AnnotationEvent(projectId));
        }
    }

    /**
     * Sends nothing when there is no project or no analytics section.
     */
    public void logFileClosed(boolean wasSaved) {
        String fileContext = getAnalyticsFileContext();
        if (projectId != null && fileContext != null) {
            eventLogger.track(new PdfEditClosedEvent(projectId, fileContext, wasSaved));
        }
    }

    /**
     * Unlike logFileClosed, this sends the event even when the section is null.
     */
    public void logFileEdited(boolean annotated, boolean formFilled, boolean signed) {
        if (projectId != null) {
            eventLogger.track(new PdfSaveEvent(projectId, getAnalyticsFileContext(), annotated, formFilled, signed));
        }
    }

    /**
     * Only attached annotations with custom data are checked. The event is sent when the JSON
     * carries "isSignature" set to true. A missing or non-boolean key throws a JSONException,
     * which is logged and ignored.
     */
    public void handleSignatureAnnotation(Annotation annotation) {
        if (annotation.isAttached() && annotation.getCustomData() != null) {
            try {
                JSONObject customData = new JSONObject(annotation.getCustomData().toString());
                boolean isSignature = customData.getBoolean("isSignature");
                if (isSignature) {
                    if (projectId != null) {
                        eventLogger.track(new SignatureEvent(projectId));
                    }
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    @NonNull
    static PdfDialogFragment viewModelOf(MCAPdfActivity activity) {
        return activity.annotationViewModel;
    }

    // Tells whether a form field name (without its ".suffix") is one of the prefillable meta fields
    public static class MetaFieldMatcher {
        /**
         * Must list the same names as the switch in setWidgetContentWithMeta; a name only here
         * passes the filter but never gets text, and a name only there is never reached.
         */
        static boolean isMetaField(String originName) {
            String name = originName.contains(".") ? originName.substring(0, originName.indexOf(".")) : originName;
            switch (name) {
                case "craftnote_1_project_name":
                case "craftnote_1_project_id_number":
                case "craftnote_1_project_street":
                case "craftnote_1_project_note":
                case "craftnote_1_project_startdate":
                case "craftnote_1_project_enddate":
                case "craftnote_1_project_city":
                case "craftnote_1_project_zipcode":
                case "craftnote_1_project_country":
                case "craftnote_1_customer_name":
                case "craftnote_1_customer_phone":
                case "craftnote_1_customer_email":
                case "craftnote_1_company_name":
                case "craftnote_1_company_phone":
                case "craftnote_1_company_email":
                case "craftnote_1_company_street":
                case "craftnote_1_company_trade":
                case "craftnote_1_company_zipcode":
                case "craftnote_1_company_city":
                case "craftnote_1_company_country":
                case "craftnote_1_billing_zipcode":
                case "craftnote_1_billing_street":
                case "craftnote_1_billing_country":
                case "craftnote_1_billing_email":
                case "craftnote_1_billing_company":
                case "craftnote_1_billing_city":
                    return true;
                default:
                    break;
            }
            return false;
        }

    }

    /**
     * Builds the PdfActivity intents that put MCAPdfActivity into signature or detail mode.
     */
    public static class PdfActivityLauncher {

        /**
         * Does nothing for a null fragment or one with no context. Autosave is off, signatures are
         * never saved, and form editing is disabled when the "fillableForms" limit is false. Task
         * files start without a result; other contexts use request code 102, so the caller
         * receives onActivityResult.
         */
        public void startSignature(Fragment fragment, Uri file, FileData fileData) {
            if (fragment == null || fragment.getContext() == null) {
                return;
            }

            Uri uri = Uri.fromFile(new File(file.toString()));
            PdfActivityConfiguration.Builder builder = new PdfActivityConfiguration.Builder(fragment.getContext());
            builder.autosaveEnabled(false);
            builder.signaturePickerOrientation(SignaturePickerOrientation.AUTOMATIC);
            builder.signatureSavingStrategy(SaveMode.NEVER_SAVE);
            if (!fragment.getContext().getSharedPreferences("profileLimits", Context.MODE_PRIVATE).getBoolean("fillableForms", true)) {
                builder.disableFormEditing();
            }
            PdfActivityIntentBuilder intent2 = PdfActivityIntentBuilder.fromUri(fragment.getContext(), uri).configuration(builder.build()).activityClass(MCAPdfActivity.class);
            Intent intent = intent2.build();
            intent.putExtra("KEY_FRAGMENT_SIGNATURE", true);
            intent.putExtra("KEY_PROJECT_ID", fileData.getProjectID());
            intent.putExtra("KEY_FILE_CONTEXT", fileData.getFileContext());
            intent.putExtra("KEY_CONTEXT_ID", fileData.getContextID());
            intent.putExtra("KEY_DOCUMENT_FILE_ITEM", fileData.toProjectFile());
            intent.putExtra("KEY_DOCUMENT_FILE", uri);
            if (TextUtils.equals(fileData.getFileContext(), "taskFiles")) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, 102);
            }
        }

        /**
         * Detail mode with the same autosave and form-editing rules. FLAG_ACTIVITY_NEW_TASK lets
         * this start from a context that is not an activity.
         */
        public void startDetail(Context context, Uri uri, String projectId) {
            PdfActivityConfiguration.Builder builder = new PdfActivityConfiguration.Builder(context);
            builder.autosaveEnabled(false);
            if (!context.getSharedPreferences("profileLimits", Context.MODE_PRIVATE).getBoolean("fillableForms", true)) {
                builder.disableFormEditing();
            }
            PdfActivityIntentBuilder intent2 = PdfActivityIntentBuilder.fromUri(context, uri).configuration(builder.build()).activityClass(MCAPdfActivity.class);
            Intent intent = intent2.build();
            intent.putExtra("KEY_PROJECT_ID", projectId);
            intent.putExtra("KEY_FRAGMENT_DETAIL", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

    }

}
