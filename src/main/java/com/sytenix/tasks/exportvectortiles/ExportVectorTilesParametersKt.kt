/*
 * Exposes an ExportVectorTilesParameters as a core element by wrapping its core parameters.
 */
package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreElement

public val ExportVectorTilesParameters.coreElementForExportVectorTilesParameters: CoreElement
    get() = CoreElement.fromExportVectorTilesParameters(this.coreExportVectorTilesParameters)
