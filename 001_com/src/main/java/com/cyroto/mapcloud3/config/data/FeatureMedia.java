/*
 * Holds up to four media attachments for a feature and converts them to and from a single string.
 * Items are separated by '&', and each one has the form layer@id@suffix or layer@prefix@id@suffix.
 * parse builds Item objects through add, and toString writes them back in the same format. Lookups
 * compare layer names and suffixes without regard to case.
 */
package com.cyroto.mapcloud3.config.data;

import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.utils.InputFilterUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.util.ArrayList;
import java.util.List;

public class FeatureMedia {

    /**
     * Insertion order is kept, so removeLatest removes the most recently added item and get
     * follows the order of the source string.
     */
    List<Item> mediaData = new ArrayList<Item>();

    public FeatureMedia(String strInfo) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        this();
        if (null != strInfo && !strInfo.isEmpty()) {
            // A null or empty string gives an empty collection instead of a parse error.
            parse(strInfo);
        }
    }

    public FeatureMedia() throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
    }

    /**
     * map3_name 相机123@112300090000@voice.amr&pasx45@112300090000@picture.jpg
     */
    private void parse(String strInfo) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        // An empty segment, such as the one between '&&', fails in the Item constructor and stops
        // parsing with FeatureMediaItemInitException.
        String[] itemNames = strInfo.split("\\&");
        for (String item : itemNames) {
            // A fifth item makes add return false, which is reported as
            // FeatureMediaOverLengthException.
            if (!add(item)) {
                throw new FeatureMediaOverLengthException();
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Item item : mediaData) {
            result.append(item.toString());
        }

        if (result.length() > 0) {
            result.delete(0, 1); // 去掉第一个&
        }
        return result.toString();
    }

    public int size() {
        return mediaData.size();
    }

    public Item get(int position) {
        return mediaData.size() > position ? mediaData.get(position) : null;
    }

    public boolean add(String mediaItem) throws FeatureMediaItemInitException {

        // The limit is checked before the Item is parsed, so a full list returns false even for a
        // malformed string.
        if (isOverLength(mediaItem)) {
            return false;
        }
        mediaData.add(new Item(mediaItem));
        return true;
    }

    /**
     * map3_name 相机123@112300090000@voice.amr&pasx45@112300090000@picture.jpg
     */
    public boolean add(String layer, long fid, String suffix)
            throws FeatureMediaItemInitException {
        String name = layer + "@" + fid + "@" + suffix;
        return add(name);
    }

    /**
     * Compares only the layer name, ignoring case, and the id; prefix and suffix are not checked,
     * and the first match is returned.
     */
    public Item getItem(String layer, long fid) {
        for (Item item : mediaData) {
            if (item.layerName.equalsIgnoreCase(layer) && item.id == fid) {
                return item;
            }
        }
        return null;
    }

    public boolean contains(Item item) {
        for (Item element : mediaData) {
            if (element.same(item)) {
                return true;
            }
        }
        return false;
    }

    public void removeLatest() {
        if (null != mediaData && mediaData.size() > 0) {
            mediaData.remove(mediaData.size() - 1);
        }
    }

    public void removeAt(int position) {
        if (null != mediaData && mediaData.size() > position) {
            mediaData.remove(position);
        }
    }

    // 最多允许 4 个媒体项
    public boolean isOverLength(String item) throws FeatureMediaItemInitException {
        return mediaData.size() + 1 > 4;
    }

    public class Item {
        String layerName = "";
        long id = -1;
        String prefixInfo = null;
        String suffix = "";

        public Item(String cell) throws FeatureMediaItemInitException {
            try {
                String[] param = cell.split("\\@");
                // Three parts mean layer@id@suffix. Four parts put the prefix second, which moves
                // the id to index 2. Any other part count, or a part rejected by the
                // InputFilterUtils checks, throws.
                if (param.length == 3
                        && InputFilterUtils.isFeatureMediaItemLayerName(param[0])
                        && InputFilterUtils.isFeatureMediaItemId(param[1])
                        && InputFilterUtils.isFeatureMediaItemSuffix(param[2])) {
                    layerName = param[0];
                    id = StringConverter.getLongValue(param[1]);
                    suffix = param[2];
                    return;
                } else if (param.length == 4
                        && InputFilterUtils.isFeatureMediaItemLayerName(param[0])
                        && InputFilterUtils.isFeatureMediaItemId(param[2])
                        && InputFilterUtils.isFeatureMediaItemSuffix(param[3])) {
                    layerName = param[0];
                    prefixInfo = param[1];
                    id = StringConverter.getLongValue(param[2]);
                    suffix = param[3];
                    return;
                }
                throw new FeatureMediaItemInitException();
            }catch (Exception e) {
                throw new FeatureMediaItemInitException();
            }
        }

        /**
         * map3_name 相机123@112300090000@voice.amr&pasx45@112300090000@picture.jpg
         */
        public String toString() {
            // An item with an empty layer name writes nothing, so it drops out of the joined
            // string.
            if (layerName.equalsIgnoreCase(""))
                return "";
            return prefixInfo == null ? "&" + layerName + "@" + id + "@"
                    + suffix : "&" + layerName + "@" + prefixInfo + "@" + id
                    + "@" + suffix;
        }

        public String getName() {
            if (layerName.equalsIgnoreCase(""))
                return "";
            return prefixInfo == null ? layerName + "@" + id + "@" + suffix
                    : layerName + "@" + prefixInfo + "@" + id + "@" + suffix;
        }

        public Item setId(long fid) {
            id = fid;
            return this;
        }

        public boolean isTemp() {
            // -1 is the id an Item starts with before a value is parsed or set.
            return id == -1;
        }

        public Item setLayer(String name) {
            layerName = name;
            return this;
        }

        public Item setPrefixInfo(String info) {
            prefixInfo = info;
            return this;
        }

        public boolean same(Item item) {
            // When this item has no prefix, the other item's prefix is not compared, so a.same(b)
            // can give a different answer than b.same(a).
            if (null == prefixInfo) {
                return item.layerName.equalsIgnoreCase(layerName)
                        && item.id == id
                        && item.suffix.equalsIgnoreCase(suffix);
            } else {
                return item.layerName.equalsIgnoreCase(layerName)
                        && prefixInfo.equals(item.prefixInfo) && item.id == id
                        && item.suffix.equalsIgnoreCase(suffix);
            }
        }

        /**
         * 获取图层名称
         */
        public String getLayerName() {
            return layerName;
        }

        /**
         * 获取前缀信息
         */
        public String getPrefixInfo() {
            return prefixInfo;
        }

        /**
         * 获取Id
         */
        public long getId() {
            return id;
        }

        /**
         * 获取后缀信息
         */
        public String getSuffix() {
            return suffix;
        }
    }
}
