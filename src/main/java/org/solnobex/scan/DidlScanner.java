/*
 * Turns parsed DIDL-Lite content from the Cling support model into verbose Android log lines and
 * answers small questions about single objects. scanContainers walks the top-level containers in
 * order and hands each to scanContainer, which logs that container's search classes and then one
 * summary line. logItem builds a similar line for an item, adding resource values, properties and
 * descriptor metadata. getAlbumArtUri reads one property from an item, and the three search-class
 * checks sort a container by the UPnP class strings it declares as searchable. The class holds no
 * state besides a constant log tag.
 */
package org.solnobex.scan;

import android.util.Log;

import java.util.List;

import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.DescMeta;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public final class DidlScanner {

	/**
	 * Tag used for every log line written here, so all output can be filtered under one name.
	 */
	private final static String logTag = "didl";

	private static void scanContainers(DIDLContent didl) {
		List<Container> cList = didl.getContainers();
		// Logs the count of top-level containers first, then an entry and exit marker with the
		// index around each container's scan.
		Log.v(logTag, "DIDLContent扫描器: " + cList.size());
		for (int i = 0; i < cList.size(); i++) {
			Log.v(logTag, "scan entry >> " + i);
			Container c = cList.get(i);
			scanContainer(c);
			Log.v(logTag, "scan over >> " + i);
		}
	}

	private static void scanContainer(Container container) {
		if (container != null) {
			int childCount = container.getChildCount();
			String creator = container.getCreator();
			String id = container.getId();
			String title = container.getTitle();
			String pid = container.getParentID();
			List<Item> items = container.getItems();
			List<DIDLObject.Property> properties = container.getProperties();
			List<Container> subContainers = container.getContainers();
			List<DIDLObject.Class> searchClasses = container.getSearchClasses();
			// Sizes come from the lists, so the summary shows how many items, properties,
			// sub-containers and search classes are attached, next to childCount, which is read
			// from the container on its own.
			int itemSize = items.size();
			int propSize = properties.size();
			int subSize = subContainers.size();
			int searchSize = searchClasses.size();
			String containerInfo = "";
			containerInfo += "id=" + id + ", ";
			containerInfo += "pid=" + pid + ", ";
			containerInfo += "creator=" + creator + ", ";
			containerInfo += "title=" + title + ", ";
			containerInfo += "childCount=" + childCount + ", ";
			containerInfo += "itemSize=" + itemSize + ", ";
			containerInfo += "propSize=" + propSize + ", ";
			containerInfo += "subSize=" + subSize + ", ";
			containerInfo += "searchSize=" + searchSize;

			// Search classes are logged first, one line each with friendly name and value between
			// entry and end markers; the summary line is written only after them.
			Log.v(logTag, "Search Class Info entry ==>");
			for (DIDLObject.Class dc : searchClasses) {
				Log.v(logTag, "Search Class Info..." + dc.getFriendlyName()
						+ "  ;" + dc.getValue());
			}
			Log.v(logTag, "Search Class Info end ==>");

			Log.v(logTag, "Container Info ==>" + containerInfo);

		} else {
			// A null container is not inspected; only this notice is written.
			Log.v(logTag, "Container Info  forbidden with null container");
		}
	}

	private static void logItem(Item item) {
		if (item != null) {
			String creator = item.getCreator();
			String id = item.getId();
			String pid = item.getParentID();
			String title = item.getTitle();
			List<DescMeta> metaData = item.getDescMetadata();
			List<DIDLObject.Property> properties = item.getProperties();
			List<Res> res = item.getResources();
			String itemInfos = "";
			itemInfos += "id=" + id + " ,";
			itemInfos += "pid=" + pid + " ,";
			itemInfos += "title=" + title + " ,";
			itemInfos += "creator=" + creator + " ,";
			itemInfos += "metaDataSize=" + metaData.size() + " ,";
			itemInfos += "propertiesSize=" + properties.size() + " ,";
			itemInfos += "ResSize=" + res.size() + " ,";

			// Resource values are appended back to back with no separator, so several resources
			// run together in the log.
			itemInfos += "===res====>";
			for (Res r : res) {
				itemInfos += r.getValue();
			}

			itemInfos += "===property====>";
			for (DIDLObject.Property p : properties) {
				itemInfos += p.getDescriptorName() + ":" + p.getValue() + ",";
			}

			itemInfos += "===descMeta====>";
			for (DescMeta dm : metaData) {
				itemInfos += dm.getMetadata().toString();
			}
			Log.v(logTag, "Item Info ==>" + itemInfos);

		}

	}

	/**
	 * Returns the value of the first property whose descriptor name equals albumArtURI ignoring
	 * case, so ALBUMARTURI matches too; a null item or no such property yields the literal Unknown
	 * rather than null, so callers must compare against that string.
	 */
	public static String getAlbumArtUri(Item currentMetaData2) {
		if (null != currentMetaData2) {
			List<DIDLObject.Property> properties = currentMetaData2.getProperties();
			for (DIDLObject.Property p : properties) {
				if (p.getDescriptorName().equalsIgnoreCase("albumArtURI")) {
					return p.getValue().toString();
				}
			}
		}

		return "Unknown";

	}

	/**
	 * Lower-cases both sides and returns true at the first declared class containing a photo or
	 * image-item name as a substring, so object.item.imageItem.photo.extra also matches; a null
	 * container, null list or null value gives false.
	 */
	private static boolean hasImageSearchClass(Container container) {
		if (container != null) {

			List<DIDLObject.Class> searchClass = container.getSearchClasses();
			if (searchClass != null) {
				for (DIDLObject.Class dc : searchClass) {
					boolean contains = false;
					String type = dc.getValue();
					if (type != null) {
						String typeCaps = type.toLowerCase();
						contains = typeCaps
								.contains("object.item.imageItem.photo"
										.toLowerCase())
								|| typeCaps.contains("object.container.album.photoAlbum"
										.toLowerCase())
								|| typeCaps.contains("object.item.imageItem"
										.toLowerCase());

						if (contains) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Same case-insensitive substring test as the image check, against the movie actor, video
	 * item, video album and movie genre classes.
	 */
	private static boolean hasVideoSearchClass(Container container) {
		if (container != null) {

			List<DIDLObject.Class> searchClass = container.getSearchClasses();
			if (searchClass != null) {
				for (DIDLObject.Class dc : searchClass) {
					boolean contains = false;
					String type = dc.getValue();
					if (type != null) {
						String typeCaps = type.toLowerCase();
						contains = typeCaps
								.contains("object.container.person.movieActor"
										.toLowerCase())
								|| typeCaps.contains("object.item.videoItem"
										.toLowerCase())
								|| typeCaps.contains("object.container.album.videoAlbum"
										.toLowerCase())
								|| typeCaps.contains("object.container.genre.movieGenre"
										.toLowerCase());

						if (contains) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	private static boolean hasAudioSearchClass(Container container) {
		if (container != null) {

			List<DIDLObject.Class> searchClass = container.getSearchClasses();
			if (searchClass != null) {
				for (DIDLObject.Class dc : searchClass) {
					boolean contains = false;
					String type = dc.getValue();
					if (type != null) {
						String typeCaps = type.toLowerCase();
						// Only the audio item class is matched as a substring; the music genre and
						// music album classes must equal the whole value ignoring case, so
						// object.container.album.musicAlbum matches but a longer value that
						// extends it does not.
						contains = typeCaps.contains("object.item.audioItem"
								.toLowerCase())
								|| typeCaps.equalsIgnoreCase("object.container.genre.musicGenre"
										.toLowerCase())
								|| typeCaps.equalsIgnoreCase("object.container.album.musicAlbum");

						if (contains) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

}
