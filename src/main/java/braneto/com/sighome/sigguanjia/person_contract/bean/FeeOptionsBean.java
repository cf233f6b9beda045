package braneto.com.sighome.sigguanjia.person_contract.bean;

import braneto.com.sighome.sigguanjia.bean.Customer;

/**
 * A fee group of the fee dictionary (api/v4/options/fee): key, name and its fee items (getDics()).
 * It has the same shape as the customer dictionary node {@link Customer}, so it extends it; its
 * items are {@code FeeOptionsBean.DicsBean}, i.e. the inherited {@link Customer.DicsBean}.
 */
public class FeeOptionsBean extends Customer {
}
