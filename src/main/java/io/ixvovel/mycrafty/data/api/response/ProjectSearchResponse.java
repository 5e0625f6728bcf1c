/*
 * Holds the result of a project search as two lists, active projects and archived ones, with
 * getters, setters and a toString built by Guava's MoreObjects.
 */
package io.ixvovel.mycrafty.data.api.response;

import com.google.common.base.MoreObjects;

import io.ixvovel.mycrafty.data.model.project.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * A POJO describing a project search response with active and archived projects.
 */

public class ProjectSearchResponse {

	/**
	 * Both lists start empty, so the getters return an empty list rather than null until a setter
	 * replaces them.
	 */
	private List<Project> projects = new ArrayList<>();
	private List<Project> archived = new ArrayList<>();

	public List<Project> getArchived() {
		return archived;
	}

	public List<Project> getProjects() {
		return projects;
	}

	public void setArchived(List<Project> archived) {
		this.archived = archived;
	}

	public void setProjects(List<Project> projects) {
		this.projects = projects;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("projects", projects).add("archived", archived).toString();
	}

}
