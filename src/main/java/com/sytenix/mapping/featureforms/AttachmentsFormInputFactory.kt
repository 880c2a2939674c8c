/*
 * Turns a core attachments form input into its public wrapper by switching on its type and
 * delegating the default type to DefaultAttachmentsFormInput's factory.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInput
import com.sytenix.internal.jni.CoreAttachmentsFormInputType
import com.sytenix.internal.jni.CoreDefaultAttachmentsFormInput
import com.sytenix.internal.wrapping.ArcGISFactory

public open class AttachmentsFormInputFactory :
    ArcGISFactory<CoreAttachmentsFormInput, AttachmentsFormInput>() {

    override fun convertToPublic(coreObject: CoreAttachmentsFormInput?): AttachmentsFormInput? {
        // A null input or any unlisted type falls to else and yields null.
        return when (coreObject?.objectType) {
            CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT -> DefaultAttachmentsFormInput.Factory.convertToPublic(
                coreObject as CoreDefaultAttachmentsFormInput
            )!!

            else -> null
        }
    }
}
