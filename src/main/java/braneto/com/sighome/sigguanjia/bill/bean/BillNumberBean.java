/*
 * Holds the totals shown above the bill flow list: the sum and number of income flows and of
 * expense flows. The values are filled from a server response and read back through plain getters
 * and setters.
 */
package braneto.com.sighome.sigguanjia.bill.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Totals of the bill flow list: income and expense sums and counts.
 */
public class BillNumberBean implements Serializable {

    /**
     * All four fields are boxed types, so a total that is never set stays null rather than zero,
     * and readers must allow for that.
     */
    private BigDecimal income;   //收入总额
    private Integer incomeCount;   //收入笔数
    private BigDecimal expense;   //支出总额
    private Integer expenseCount;   //支出笔数

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }

    public Integer getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(Integer incomeCount) {
        this.incomeCount = incomeCount;
    }

    public BigDecimal getExpense() {
        return expense;
    }

    public void setExpense(BigDecimal expense) {
        this.expense = expense;
    }

    public Integer getExpenseCount() {
        return expenseCount;
    }

    public void setExpenseCount(Integer expenseCount) {
        this.expenseCount = expenseCount;
    }
}
