// Stand-in for fastjson's internal reader features under this build's name: names match fastjson2's JSONReader.Feature.
package r0;

public enum Z_2 {
    UseBigDecimalForDoubles, SupportArrayToBean, ErrorOnEnumNotMatch, FieldBased, SupportClassForName, TrimString,
    ErrorOnNotSupportAutoType, AllowUnQuotedFieldNames, UseNativeObject, NonStringKeyAsString, SupportSmartMatch,
    SupportAutoType, Base64StringAsByteArray
}
