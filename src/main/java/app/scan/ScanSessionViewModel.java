/*
 * Keeps a scan session's state for the UI: captured pages paired with their Uris, flash and
 * auto-capture toggles, the file name, the result text, the page count and the newest page's Uri.
 * Page edits change the list in place and then refresh pageCount and lastPageUri. The constructor
 * gives every toggle and text a value, which the toggles and getFinalName depend on when they
 * unbox or read them.
 */
package app.scan;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.gallero.sdk.persistence.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;

public class ScanSessionViewModel extends ViewModel {

    /**
     * The list inside is changed in place, so observers of this LiveData are not notified;
     * pageCount and lastPageUri carry the changes instead.
     */
    private final MutableLiveData<List<Pair<Page, Uri>>> pages = new MutableLiveData<>();
    private boolean checkDone = false;
    public final MutableLiveData<Boolean> flashOn = new MutableLiveData<>();
    public final MutableLiveData<Boolean> autoCapture = new MutableLiveData<>();
    public final MutableLiveData<String> resultText = new MutableLiveData<>();
    public final MutableLiveData<String> fileName = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageCount = new MutableLiveData<>();
    public final MutableLiveData<Uri> lastPageUri = new MutableLiveData<>();

    public ScanSessionViewModel() {
        flashOn.setValue(false);
        autoCapture.setValue(true);
        resultText.setValue("");
        fileName.setValue("");
        pageCount.setValue(0);
        pages.setValue(new ArrayList<Pair<Page, Uri>>());

    }

    /**
     * Linear search that returns the index of the first page with an equal id, or -1 when there is
     * none.
     */
    private int indexOfPage(String pageId) {
        for (Pair<Page, Uri> page : getPageList()) {
            if (page.getFirst().getPageId().equals(pageId)) {
                return getPageList().indexOf(page);
            }
        }
        return -1;
    }

    public void addPage(Page page, Uri uri) {
        getPageList().add(new Pair<Page, Uri>(page, uri));
        lastPageUri.setValue(uri);
        // lastPageUri is set at once, but pageCount is posted, so its observers see the new size
        // later on the main thread.
        pageCount.postValue(getPageList().size());
    }

    public void removePage(int i) {
        // With three pages, removing index 2 moves lastPageUri to the Uri at index 1, and removing
        // a middle index leaves it unchanged. Removing the only page skips this branch and clears
        // it to null below.
        if (i == getPageList().size() - 1 && i > 0) {
            lastPageUri.setValue(getPageList().get(i - 1).getSecond());
        }
        getPageList().remove(i);
        pageCount.postValue(getPageList().size());
        if (getPageList().isEmpty()) {
            lastPageUri.setValue(null);
        }
    }

    public void toggleAutoCapture() {
        autoCapture.setValue(!autoCapture.getValue());
    }

    public void updatePage(Page page) {
        int index = indexOfPage(page.getPageId());
        if (index == -1) {
            return;
        }
        // The new page replaces the old one, but the Uri stored with it is kept.
        getPageList().set(index, new Pair<Page, Uri>(page, getPageList().get(index).getSecond()));
        if (index == getPageList().size() - 1) {
            lastPageUri.setValue(getPageList().get(index).getSecond());
        }
    }

    public String getFinalName() {
        // An empty name yields "sbc_f" plus a random UUID, which differs on every call.
        return !fileName.getValue().isEmpty() ? fileName.getValue() : "sbc_f" + UUID.randomUUID().toString();
    }

    public List<Pair<Page, Uri>> getPageList() {
        return pages.getValue();
    }

    public boolean isCheckDone() {
        return checkDone;
    }

    public void onFlashClicked() {
        flashOn.setValue(!flashOn.getValue());
    }

    public void setCheckDone(boolean checkDone) {
        this.checkDone = checkDone;
    }

    public void setResultText(String text) {
        resultText.postValue(text);
    }
}
