/*
 * Holds the chat search criteria: trimmed free text, a start and end time in epoch milliseconds,
 * an optional member and an ordered set of message type names. The setters change the criteria in
 * place. describe turns them into a one-line summary using localized labels, and getTypeFilter
 * joins the selected types into a comma-separated string.
 */
package chatsearch;

import android.content.res.Resources;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Set;

public class ChatSearchFilter {
	private String text;
	private long startDate;
	/**
	 * Defaults to the moment the filter is constructed, so a new filter ends "now" until
	 * setEndDate is called.
	 */
	private long endDate = System.currentTimeMillis();
	private Contact member;
	/**
	 * Insertion order is kept and a type added twice is stored once; describe and getTypeFilter
	 * both list types in the order they were selected.
	 */
	private final Set<String> typeFilters = new LinkedHashSet<>();

	private static final DateTimeFormatter dateFormatter = DateTimeFormatter
			.ofPattern("dd.MM.yy");

	private static String joinWithComma(String accu, String type) {
		// A comma goes in only when accu is longer than one character, so in the reduce below,
		// which starts from "", the first type gets no leading comma: "" then "AUDIO" gives
		// "AUDIO", then "TEXT" gives "AUDIO,TEXT".
		return accu + (accu.length() > 1 ? "," : "") + type;
	}

	public String describe(Resources resources) {
		LocalDate from =
				Instant.ofEpochMilli(startDate).atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate to =
				Instant.ofEpochMilli(endDate).atZone(ZoneId.systemDefault()).toLocalDate();
		StringBuilder filterString = new StringBuilder(resources
				.getString(R.string.fragment_chat_search_message_label_text_from));
		filterString.append(' ')
				.append(from.format(dateFormatter))
				.append(' ')
				.append(resources.getString(R.string.fragment_chat_search_message_label_text_to))
				.append(' ')
				.append(to.format(dateFormatter));
		// getText maps a null text to "", so no separate null check is needed here.
		if (getText().length() > 0) {
			filterString.append(" | ")
					.append(resources
							.getString(R.string.fragment_chat_search_message_label_text_message))
					.append(' ')
					.append(text);
		}
		if (!typeFilters.isEmpty()) {
			filterString.append(" | ")
					.append(typeFilters.toString());
		}
		if (member != null) {
			filterString.append(" | ")
					.append(member.getFullName());
		}
		return filterString.toString();
	}

	public boolean isAudio() {
		return typeFilters.contains("AUDIO");
	}


	public boolean isDocument() {
		return typeFilters.contains("DOCUMENT");
	}

	public boolean isImage() {
		return typeFilters.contains("IMAGE");
	}

	public boolean isText() {
		return typeFilters.contains("TEXT");
	}

	public boolean isVideo() {
		return typeFilters.contains("VIDEO");
	}

	public long getEndDate() {
		return endDate;
	}

	public long getFixedEndTime() {
		// Adds 86,400,000 ms (24 × 3600 × 1000, which fits in an int) to extend the range one day
		// past endDate.
		return endDate + 24 * 3600 * 1000;
	}

	public Contact getMember() {
		return member;
	}

	public long getStartDate() {
		return startDate;
	}

	public String getText() {
		return text == null ? "" : text;
	}

	public String getTypeFilter() {
		return typeFilters.stream().reduce("", ChatSearchFilter::joinWithComma);
	}

	public void setTypeSelected(boolean isSelected, String type) {
		if (isSelected) {
			typeFilters.add(type);
		} else {
			typeFilters.remove(type);
		}
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public void setMember(Contact member) {
		this.member = member;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public void setText(String text) {
		// The text is stored trimmed and a null stays null.
		this.text = text != null ? text.trim() : null;
	}
}
