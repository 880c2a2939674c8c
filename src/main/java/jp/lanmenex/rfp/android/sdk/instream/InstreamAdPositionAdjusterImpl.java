package jp.lanmenex.rfp.android.sdk.instream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.model.InstreamInfoModelImpl;
import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;

/**
 * Handles ad positioning within in stream ads list
 */
public class InstreamAdPositionAdjusterImpl {

    /**
     * No two ads share a position, because insertAds replaces an ad at the same position.
     */
    private List<RFPClickURLInfoModel> ads;
    /**
     * Offset added to incoming ad positions. After insertAds it equals currentAdapterSize plus the
     * number of ads inserted.
     */
    private int beforeAdapterSize = 0;
    private int currentAdapterSize = 0;


    public InstreamAdPositionAdjusterImpl() {
        super();
        this.ads = new ArrayList<RFPClickURLInfoModel>();
    }


    /**
     * Sets the current size of the adaptor, before inserting any ads into the ListView.
     *
     * @param currentAdapterSize the current size of your adaptor before any Ads are added.
     */
    public void setCurrentAdapterSize(int currentAdapterSize) {
        this.currentAdapterSize = currentAdapterSize;
    }

    /**
     * Returns the adjusted number of rows, incremented to reserve room for the ads.
     *
     * @param originalCount the number of original items.
     * @return the number of rows the adapter should report having.
     */
    public int getAdjustedCount(int originalCount) {
        // An empty list shows no rows, even when ads are held.
        if (originalCount == 0) return 0;
        // Example: ads at 0 and 3 with originalCount 2. 0 <= 2 counts one, 3 <= 2+1 counts
        // another, total 4.
        return originalCount + getAdsSize(ads, originalCount);
    }

    /**
     * Returns the original index of the item at the given adjusted {@code position},
     * or -1 if that position holds an ad.
     *
     * @param position the adjusted position to be used within the ad-placed list.
     * @return the original position to be supplied to the adapter.
     */
    public int getOriginalPosition(int position) {
        int insertPos = Arrays.binarySearch(getAdPositions(), position);
        // ~insertPos is the number of ad positions below position. Example: ads at 2 and 5,
        // position 4 gives ~insertPos 1 and original index 3.
        return insertPos < 0 ? position - ~insertPos : -1;
    }

    /**
     * Returns whether or not the given position represents is an ad or not.
     *
     * @param position the adjusted position being checked.
     */
    public boolean isAd(int position) {
        int insertPos = Arrays.binarySearch(getAdPositions(), position);
        return insertPos >= 0;
    }

    /**
     * Returns the ad that should be displayed at the given position if position represents an ad.
     * Returns {@code null} otherwise.
     *
     * @param position The adjusted position being accessed within the ad-placed list.
     * @return the ad that should be displayed at the given position.
     */
    public RFPClickURLInfoModel getAdData(int position) {
        for (RFPClickURLInfoModel ad : ads) {
            if (((InstreamInfoModelImpl) ad).position() == position) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Removes all the ads previously inserted.
     */
    public void clearAds() {
        ads.clear();
        // Resetting the sizes makes the next insertAds use offset 0.
        currentAdapterSize = 0;
        beforeAdapterSize = 0;
    }

    /**
     * Inserts ads at their positions in the list, replacing an ad already at the same position.
     *
     * @param newAds list of ads to be placed in the positions specified.
     */
    public void insertAds(List<? extends RFPClickURLInfoModel> newAds) {
        // Null or empty input changes nothing, including beforeAdapterSize.
        if (newAds == null || newAds.size() < 1) return;

        // Counted once, from the raw incoming positions, against currentAdapterSize.
        final int numberOfAdsBeforeList = getAdsSize(newAds, currentAdapterSize);

        int insertedSize = 0;

        for (RFPClickURLInfoModel ad : newAds) {
            InstreamInfoModelImpl data = (InstreamInfoModelImpl)ad;

            // Incoming positions are shifted by the previous batch's offset. For example, position
            // 3 with beforeAdapterSize 12 becomes 15.
            final int adPosInAdjusterList = data.position() + beforeAdapterSize;

            // The ad position exceeds the current size of list, ignore.
            if (currentAdapterSize + numberOfAdsBeforeList < adPosInAdjusterList)
            {
                continue;
            }

            // This changes the passed model itself, so inserting the same object again shifts it
            // again.
            data.setPosition(adPosInAdjusterList);

            int updatePos = -1;
            int index = 0;
            for (RFPClickURLInfoModel adInList : this.ads) {
                if (adPosInAdjusterList == ((InstreamInfoModelImpl) adInList).position()) {
                    updatePos = index;
                    break;
                }
                index++;
            }

            if (-1 < updatePos) {
                ads.set(updatePos, data);
            } else {
                ads.add(data);
            }
            insertedSize++;
        }
        // Replacements count as inserted here.
        this.beforeAdapterSize = currentAdapterSize + insertedSize;
    }

    List<? extends RFPClickURLInfoModel> getAds() {
        return this.ads;
    }

    private int[] getAdPositions() {
        int[] positions = new int[ads.size()];
        for (int i = 0; i < ads.size(); i++) {
            positions[i] = ((InstreamInfoModelImpl)ads.get(i)).position();
        }
        Arrays.sort(positions);
        return positions;
    }


    /**
     * Each counted ad raises the limit by one, since it takes a row. The <= lets an ad sit right
     * after the last row.
     */
    private int getAdsSize(final List<? extends RFPClickURLInfoModel> adList, final int listSize) {
        int numberOfAds = 0;
        int[] positions = new int[adList.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = ((InstreamInfoModelImpl)adList.get(i)).position();
        }
        Arrays.sort(positions);
        for (int adPosition : positions) {
            if (adPosition <= listSize + numberOfAds) {
                numberOfAds++;
            }
        }
        return numberOfAds;
    }

}
