// Stand-in for fastjson's internal parser features under this build's name: each with its mask a.
package o0;

public enum a_2 {
    UseBigDecimal, SupportArrayToBean, ErrorOnEnumNotMatch, SupportNonPublicField, SupportClassForName,
    TrimStringFieldValue, ErrorOnNotSupportAutoType, AllowUnQuotedFieldNames, UseNativeJavaObject, OrderedField,
    NonStringKeyAsString, DisableFieldSmartMatch, SupportAutoType;

    public final int a = 1 << ordinal();
}
