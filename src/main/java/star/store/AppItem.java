/*
 * Mutable holder with public fields. ResourceDownloadTask sets external to false after a fetch
 * when the name is already among the downloaded files.
 */
package star.store;

/**
 * A listed file. external: still on the server, not yet downloaded (in the editor's font list: a
 * downloaded file rather than a bundled asset).
 */
public class AppItem {
	public String name;
	public boolean external;

	public AppItem(String name, boolean external) {
		this.name = name;
		this.external = external;
	}
}
