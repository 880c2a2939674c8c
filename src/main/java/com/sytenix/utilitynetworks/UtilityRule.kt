package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRule
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility network rule describes connectivity constraints for utility network topology.
 */
public class UtilityRule internal constructor(
    internal val coreUtilityRule: CoreUtilityRule,
) {

   /**
    * Filled on the first read of fromElement. The !! means a null conversion throws
    * NullPointerException at that read.
    */
   private lateinit var _fromElement: UtilityRuleElement

   /**
    * Specifies the element of the rule from which the connection should originate.
    */
   public val fromElement: UtilityRuleElement
      get() {
         if (!::_fromElement.isInitialized) {
            _fromElement = UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.fromElement)!!
         }
         return _fromElement
      }

   /**
    * Returns the constrained rule ID.
    */
   public val ruleId: Long
      get() {
         return coreUtilityRule.ruleId
      }

   /**
    * Returns the type of the rule.
    */
   public val ruleType: UtilityRuleType
      get() {
         // This is not cached, so each read converts again. It throws IllegalArgumentException for
         // a core value that has no public object.
         return UtilityRuleType.Factory.convertToPublic(coreUtilityRule.ruleType)
      }

   /**
    * Filled on the first read of toElement. As with fromElement, a null conversion throws
    * NullPointerException.
    */
   private lateinit var _toElement: UtilityRuleElement

   /**
    * Specifies the element of the rule to which the connection should go.
    */
   public val toElement: UtilityRuleElement
      get() {
         if (!::_toElement.isInitialized) {
            _toElement = UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.toElement)!!
         }
         return _toElement
      }

   /**
    * A null result is never remembered, so a rule with no via element calls into the core on every
    * read.
    */
   private var _viaElement: UtilityRuleElement? = null

   /**
    * Specifies the element of the rule from going through to reach the other element.
    */
   public val viaElement: UtilityRuleElement?
      get() {
         return _viaElement ?: run {
            val element = UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.viaElement)
            _viaElement = element
            element
         }
      }

   internal object Factory : WrappingFactory<CoreUtilityRule, com.sytenix.utilitynetworks.UtilityRule>({ com.sytenix.utilitynetworks.UtilityRule(it) })
}
