// Stand-in for the ad.sh.al ad SDK's ad description (stubs/, see README).
package ad.sh.al;

public class AdInfo {
	private String title;
	private String description;
	private String size;
	String packageName;
	String id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** As "12.5MB". */
	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getId() {
		return id;
	}
}
