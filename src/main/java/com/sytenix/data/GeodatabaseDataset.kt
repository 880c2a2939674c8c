package com.sytenix.data

/**
 * A dataset stored in a geodatabase.
 */
public interface GeodatabaseDataset {

    /**
     * The geodatabase that holds the dataset.
     */
    public val geodatabase: Geodatabase

    /**
     * The name of the dataset.
     */
    public val name: String

    /**
     * The type of the dataset.
     */
    public val type: GeodatabaseDatasetType
}
