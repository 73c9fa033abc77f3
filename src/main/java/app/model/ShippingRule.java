/*
 * Describes one shipping charge rule and renders it as display text: who pays, the carrier, the
 * regions covered, and either per-unit or fixed fees. The fee and mode texts check sellerPays
 * before chargeType. Unknown chargeType or carrier values give an empty string.
 */
package app.model;

import java.util.List;
import java.util.Locale;

public class ShippingRule {

    public boolean sellerPays;

    /**
     * Delivery service's type: 1 - express, 2 - EMS, 3 - surface mail.
     */
    public int carrier;

    public List<Province> regions;

    /**
     * 1 - charge by count-units, 2 - fixed fee.
     */
    public int chargeType;

    /**
     * Charge by count-units(ChargeType = 1), units counted in tenths
     */
    public int firstUnits;

    /**
     * Fee amounts are stored in hundredths; the text methods divide them by 100 and show two
     * decimals.
     */
    public long firstFee;
    public int extraUnits;
    public long extraFee;

    /**
     * Charge by fixed-fee(ChargeType = 2)
     */
    public long allItemsFee;


    public String feeDescription() {
        if (sellerPays) {
            return "-";
        }

        if (chargeType == 1) {
            // Units are stored in tenths and divided by 10 using integer division. For example,
            // firstUnits 25 shows as 2, and firstFee 1250 shows as 12.50.
            return String.format(Locale.CHINA, "%d个计量单位内%.02f元，每增加%d个计量单位，运费增加%.02f元",
                    firstUnits / 10, (double) firstFee / 100,
                    extraUnits / 10, (double) extraFee / 100);
        } else if (chargeType == 2) {
            // allItemsFee 800 is shown as 8.00 in the fixed-fee text.
            return String.format(Locale.CHINA, "所有商品%.02f元", (double) allItemsFee / 100);
        }

        return "";
    }

    public String chargeMode() {
        if (sellerPays) {
            return "商家承担运费";
        }

        if (chargeType == 1) {
            return "按计量单位计算";
        } else if (chargeType == 2) {
            return "固定运费";
        }

        return "";
    }

    public String carrierName() {
        if (carrier == 1) {
            return "快递";
        } else if (carrier == 2) {
            return "EMS";
        } else if (carrier == 3) {
            return "平邮";
        }

        return "";
    }

    public String regionDescription() {
        if (regions == null) {
            // A null region list returns fixed default text instead of region names, while an
            // empty list falls through and returns an empty string.
            return "除指定区域外按照此计费规则计算运费";
        }

        StringBuilder sb = new StringBuilder();
        final int n = regions.size();
        // Region names are joined with single spaces and no trailing separator; for example, three
        // provinces give "A B C".
        for (int i = 0; i < n; i++) {
            sb.append(regions.get(i).name);
            if (i < n - 1) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }
}
