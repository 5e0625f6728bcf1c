package io.ixvovel.mycrafty.data.api.response;

import io.ixvovel.mycrafty.data.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat search, in the order the backend sends them.
 */
public class ChatSearchResponse {

	private List<Message> result = new ArrayList<>();

	public List<Message> getResult() {
		return result;
	}

	public void setResult(List<Message> result) {
		this.result = result;
	}
}
